/*
 * Immutable float holder whose value getValue returns boxed.
 */
package unnamed;

public final class FloatValue extends ValueHolder {
   public final float value;

   public FloatValue(float value) {
      this.value = value;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof FloatValue)) return false;
      FloatValue that = (FloatValue) other;
      // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==.
      return Float.compare(value, that.value) == 0;
   }

   public int hashCode() {
      return Float.hashCode(value);
   }
}
