/*
 * Holds an int as a named numeric expression. Every numeric accessor widens or boxes the same
 * value. getText prefers the stored name and falls back to the decimal digits, so value 42 with a
 * null name gives "42".
 */
package unnamed;

public final class IntValue extends NamedNumber {
   public final int value;

   public IntValue(Context3 context, int value, String name) {
      super(context, name);
      this.value = value;
   }

   @Override
   public final String getText() {
      String str = this.name;
      if (str == null) {
         str = Integer.toString(this.value);
      }

      return str;
   }

   @Override
   public final double doubleValue() {
      return (double)this.value;
   }

   @Override
   public final long longValue() {
      return (long)this.value;
   }

   @Override
   public final Number numberValue() {
      return this.value;
   }

   @Override
   public final int getType() {
      return 3;
   }

   @Override
   public final Object getValue() {
      Integer boxed = this.value;
      return boxed;
   }

   /**
    * Builds a new instance with the same value and name instead of changing this one.
    */
   @Override
   public final Expression withContext(Context3 context) {
      IntValue exp = new IntValue(context, this.value, this.name);
      return exp;
   }
}
