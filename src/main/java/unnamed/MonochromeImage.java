package unnamed;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

// Holds a zxing BitMatrix's bits: one bit per pixel, rowSize 32-bit words per row.
public final class MonochromeImage {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public MonochromeImage(BitMatrix matrix) {
        this.width = matrix.getWidth();
        this.height = matrix.getHeight();
        this.rowSize = matrix.getRowSize();
        this.bits = new int[rowSize * height];
        BitArray row = null;
        for (int y = 0; y < height; y++) {
            row = matrix.getRow(y, row);
            System.arraycopy(row.getBitArray(), 0, bits, y * rowSize, rowSize);
        }
    }
}
