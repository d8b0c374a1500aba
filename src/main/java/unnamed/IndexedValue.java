/*
 * Immutable pair of an int index and any value, with value-based equality, hashing and a readable
 * toString.
 */
package unnamed;

public final class IndexedValue {
   public final int index;
   public final Object value;

   public IndexedValue(int index, Object value) {
      this.index = index;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof IndexedValue)) {
         return false;
      } else {
         IndexedValue that = (IndexedValue)other;
         // Two instances are equal only when their indices match and k20.b accepts their values.
         if(this.index != that.index) {
            return false;
         } else if(!k20.b(this.value, that.value)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int indexHash = Integer.hashCode(this.index);
      Object value = this.value;
      int valueHash;
      if(value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      // Combines 31 times the index hash with the value's hash, using 0 for null. For example,
      // index 2 with a null value gives 62.
      return indexHash * 31 + valueHash;
   }

   @Override
   public final String toString() {
      // Produces text such as IndexedValue(index=2, value=null).
      StringBuilder builder = new StringBuilder();
      builder.append("IndexedValue(index=");
      builder.append(this.index);
      builder.append(", value=");
      builder.append(this.value);
      builder.append(')');
      return builder.toString();
   }
}
