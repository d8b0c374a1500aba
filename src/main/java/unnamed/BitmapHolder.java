package unnamed;

import android.graphics.Bitmap;

// Hands on to androidx.palette's Palette.Builder: the bitmap a palette is generated from and the colour count.
public final class BitmapHolder {
    public final Bitmap bitmap;
    /** Palette.Builder's maximum colour count; 16 is the builder's default. */
    public int maxColors = 16;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
