/*
 * Scales a bitmap with filtering; the float width and height are truncated to whole pixels.
 */
package com.jalneza;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * 把位图缩放到给定的宽和高
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
        return Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
    }
}
