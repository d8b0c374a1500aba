/*
 * Exception subtype that passes its source context, message and cause straight to
 * PathFormatException.
 */
package unnamed;

public final class WrappedException2 extends PathFormatException {
   public WrappedException2(Context3 source, String message, Throwable cause) {
      super(source, message, cause);
   }
}
