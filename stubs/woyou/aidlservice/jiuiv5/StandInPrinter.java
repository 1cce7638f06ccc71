// Stand-in for the terminal's printer service, a device: it puts on its paper, in order, what
// each call prints, in a form a reader can check.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;

public class StandInPrinter extends IWoyouService.Stub {

    private final StringBuilder paper = new StringBuilder();

    @Override
    public void setAlignment(int alignment, ICallback callback) {
        paper.append("[align ").append(alignment).append(']');
    }

    @Override
    public void printText(String text, ICallback callback) {
        paper.append(text);
    }

    @Override
    public void printTextWithFont(String text, String typeface, float fontSize, ICallback callback) {
        // Typeface and size are ignored here; the terminal service prints the text in the given
        // font.
        printText(text, callback);
    }

    @Override
    public void sendRAWData(byte[] data, ICallback callback) {
        paper.append("[raw ").append(data.length).append(" bytes]");
    }

    @Override
    public void lineWrap(int lines, ICallback callback) {
        paper.append("\n".repeat(lines));
    }

    @Override
    public void printBitmap(Bitmap bitmap, ICallback callback) {
        paper.append("[bitmap ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight())
                .append(']');
    }

    /**
     * Returns everything printed so far.
     */
    public String getPaper() {
        return paper.toString();
    }
}
