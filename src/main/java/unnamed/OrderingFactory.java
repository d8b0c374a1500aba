/*
 * Maps any int to one of three shared SignResult constants by its sign, so -5 gives NEGATIVE.
 */
package unnamed;

public final class OrderingFactory extends SignResult {
   public static SignResult ofSign(int sign) {
      if (sign < 0) {
         return SignResult.NEGATIVE;
      } else {
         return sign > 0 ? SignResult.POSITIVE : SignResult.ZERO;
      }
   }
}
