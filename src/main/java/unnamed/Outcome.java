/*
 * Pairs a boolean value with an optional cause. Shared TRUE and FALSE instances exist only when
 * cause generation is off; otherwise both stay null and callers must build their own.
 */
package unnamed;

public final class Outcome {
   public final Throwable cause;
   public final boolean value;
   public static Outcome TRUE_RESULT;
   public static Outcome FALSE_RESULT;

   static {
      if (FutureFlags.generateCauses) {
         FALSE_RESULT = null;
         TRUE_RESULT = null;
      } else {
         FALSE_RESULT = new Outcome(null, false);
         TRUE_RESULT = new Outcome(null, true);
      }

   }

   public Outcome(Throwable cause, boolean value) {
      this.value = value;
      this.cause = cause;
   }
}
