/*
 * Caches the width of text measured with an anti-aliased TextPaint, and measures again only while
 * dirty is set.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthCache {
   public final TextPaint paint;
   public final WidthObserver updater;
   public float measuredWidth;
   public boolean dirty;
   public TextStyleSpec style;
   public WeakReference callbackRef;

   public TextWidthCache(ShapeOutline outline) {
      // Flag 1 is Paint.ANTI_ALIAS_FLAG.
      TextPaint textPaint = new TextPaint(1);
      this.paint = textPaint;
      this.updater = new WidthObserver(this, (byte)1);
      this.dirty = true;
      this.callbackRef = new WeakReference(null);
      this.callbackRef = new WeakReference(outline);
   }

   public final float measureText(String text) {
      // While not dirty, the cached width is returned whatever text is passed, so callers must set
      // dirty when the text or style changes.
      if(!this.dirty) {
         return this.measuredWidth;
      }

      Paint paint = this.paint;
      // Null text counts as zero width, and dirty is still cleared afterwards.
      this.measuredWidth = text == null ? 0.0F : paint.measureText((CharSequence)text, 0, text.length());
      if(text != null) {
         Math.abs(paint.getFontMetrics().ascent);
      }

      this.dirty = false;
      return this.measuredWidth;
   }
}
