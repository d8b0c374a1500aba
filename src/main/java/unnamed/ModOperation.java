/*
 * Uses Java remainder, whose sign follows left, so -7 % 3 gives -1.
 */
package unnamed;

public final class ModOperation extends OperatorBase {
   @Override
   public final int compute(int left, int right) {
      return left % right;
   }
}
