/*
 * Static pass-throughs to platform APIs, letting callers reach them through one class: MediaParser
 * input reads, window insets animation bounds and animations, and insets builders.
 */
package unnamed;

import android.graphics.Insets;
import android.media.MediaParser;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.io.IOException;

public abstract class WindowInsetsHelper {
   /**
    * Returns the reader's count of bytes read, or -1 at the end of the input, per the
    * MediaParser.InputReader contract.
    */
   public static int readBytes(MediaParser.InputReader reader, byte[] buffer, int offset, int length) throws IOException, InterruptedException {
      return reader.read(buffer, offset, length);
   }

   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   /**
    * typeMask is a set of WindowInsets.Type bits and durationMillis is in milliseconds.
    */
   public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   public static void noop() {
   }

   /**
    * Sets the insets on the builder for every inset type in the mask.
    */
   public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
      builder.setInsets(typeMask, insets);
   }
}
