/*
 * Template node holding a literal string. It renders the string in single quotes, matches any
 * other string node by type, and equals another node when the base checks pass and the texts are
 * equal.
 */
package unnamed;

public final class StringValue extends TemplateNode {
   public final String value;

   public StringValue(Context3 cs, String value) {
      super(12, cs, null, null);
      this.value = value;
   }

   @Override
   public final String getValue() {
      return this.value;
   }

   @Override
   public final String toString() {
      // The value abc prints as 'abc'; embedded quotes are not escaped.
      return "'" + this.value + '\'';
   }

   @Override
   public final boolean matchesType(TemplateNode other) {
      return other instanceof StringValue;
   }

   @Override
   public final boolean equals(Object other) {
      return super.equals(other) && ((StringValue)other).value.equals(this.value);
   }

   @Override
   public final int hashCode() {
      // Mixes the kind's hash and the text with the multiplier 41, so that equal nodes hash alike.
      return this.value.hashCode() + (WindowUtils.kindHashCode(this.kind) + 41) * 41;
   }
}
