/*
 * Key that pairs a type supplier with a value. Equality and hashing use only the value, so two
 * keys with equal values match whatever their type.
 */
package unnamed;

public final class TypedKey {
   public final Supplier4 type;
   public final Object value;

   public TypedKey(Supplier4 type, Object value) {
      this.value = value;
      this.type = type;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         matches: {
            if(other != null) {
               Class otherClass = other.getClass();
               // The exact class comparison, rather than instanceof, keeps subclasses from ever
               // being equal.
               if(TypedKey.class == otherClass) {
                  TypedKey otherKey = (TypedKey)other;
                  // The stored value must be non-null, since equals and hashCode call its methods.
                  if(this.value.equals(otherKey.value)) {
                     break matches;
                  }
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      return this.value.hashCode();
   }
}
