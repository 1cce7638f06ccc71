/*
 * Builds ESC/POS bytes for a solid raster block that prints as a separator line.
 */
package com.jalneza;

import java.util.Arrays;

public class BytesUtil {

    /**
     * 生成一条分隔线：ESC/POS 光栅位图命令 GS v 0，所有点都打印
     * @param width  线的宽度，单位是点
     * @param height 线的高度，单位是点
     */
    public static byte[] initLine1(int width, int height) {
        // Dots are packed eight per byte, rounded up, so a width of 10 needs 2 bytes per row.
        int rowBytes = (width + 7) / 8;
        byte[] data = Arrays.copyOf(new byte[] {0x1D, 0x76, 0x30, 0, (byte) rowBytes,
                (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)}, 8 + rowBytes * height);
        Arrays.fill(data, 8, data.length, (byte) 0xFF);
        return data;
    }
}
