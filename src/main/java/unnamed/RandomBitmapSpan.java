/*
 * Draws a row of decorative bitmaps in place of a span's glyphs, while keeping the width the text
 * would take. Before drawing, each span reseeds the owner's shared Random with its own seed, so
 * every redraw repeats the same choice of bitmap and alpha. The owner's limit caps offset plus the
 * mark index.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import java.util.Random;

public final class RandomBitmapSpan extends ReplacementSpan {
    public final SpanPatterns owner;
    public final int seed;
    public final int offset;

    public RandomBitmapSpan(SpanPatterns spanPatterns, int seed, int offset) {
            super();
            this.owner = spanPatterns;
            this.seed = seed;
            this.offset = offset;
        }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int textWidth = (int) paint.measureText(charSequence, start, end);
        SpanPatterns owner = this.owner;
        Bitmap bitmap = owner.primaryBitmap;
        Random random = owner.random;
        int width = bitmap.getWidth();
        // Each mark takes a slot twice the bitmap's width, and the leftover space is split evenly
        // at both ends. With text 250 wide and a bitmap 20 wide, step is 40, giving 6 marks and
        // padding 5.
        int step = width * 2;
        int count = textWidth / step;
        int padding = textWidth % step / 2;
        boolean rtl = 1 == owner.getLayoutDirection();
        random.setSeed(this.seed);
        int alpha = paint.getAlpha();
        for (int index = 0; index < count && this.offset + index < owner.limit; index++) {
            float position = width / 2 + (index * step + padding);
            float left;
            // In right-to-left layout, positions are mirrored from the span's right edge.
            if (rtl) {
                left = x + textWidth - position - width;
            } else {
                left = x + position;
            }
            // The alpha is one of 63, 126, 189 or 252; the paint's original alpha is restored
            // after the loop.
            paint.setAlpha((random.nextInt(4) + 1) * 63);
            Bitmap bitmap2;
            if (random.nextBoolean()) {
                bitmap2 = owner.secondaryBitmap;
                canvas.drawBitmap(bitmap2, left, (float) (y - bitmap2.getHeight()), paint);
            } else {
                bitmap2 = owner.primaryBitmap;
                canvas.drawBitmap(bitmap2, left, (float) (y - bitmap2.getHeight()), paint);
            }
        }
        paint.setAlpha(alpha);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Reports the measured text width and leaves fontMetricsInt untouched.
        return (int) paint.measureText(charSequence, start, end);
    }
}
