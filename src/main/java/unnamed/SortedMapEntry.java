/*
 * Mutable map entry for a sorted map, ordered by its key. Equality and hash follow the Map.Entry
 * contract: an entry matches any Map.Entry with an equal key and value, null counting as equal
 * only to null, and the hash is the key hash XOR the value hash. setValue first asks the owning
 * map to check that it is mutable.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Comparable, Map.Entry {
   public final Comparable key;
   public final CompactSortedMap owner;
   public Object value;

   public SortedMapEntry(CompactSortedMap owner, Comparable key, Object value) {
      this.owner = owner;
      this.key = key;
      this.value = value;
   }

   @Override
   public final int compareTo(Object other) {
      SortedMapEntry entry = (SortedMapEntry)other;
      // Casts without a check, so comparing against anything but another entry throws
      // ClassCastException, and a null key throws NullPointerException.
      return this.key.compareTo(entry.key);
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)other;
            Object otherKey = entry.getKey();
            Object ownKey = this.key;
            if (ownKey == null) {
               if (otherKey != null) {
                  return false;
               }
            } else if (!ownKey.equals(otherKey)) {
               return false;
            }

            Object ownValue = this.value;
            Object otherValue = entry.getValue();
            if (ownValue == null) {
               if (otherValue != null) {
                  return false;
               }
            } else if (!ownValue.equals(otherValue)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final Object getKey() {
      return this.key;
   }

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      int keyHash;
      if (this.key == null) {
         keyHash = 0;
      } else {
         keyHash = this.key.hashCode();
      }

      Object value = this.value;
      int valueHash;
      if (value == null) {
         valueHash = 0;
      } else {
         valueHash = value.hashCode();
      }

      // Example: key hash 5 and a null value give 5 ^ 0 = 5.
      return keyHash ^ valueHash;
   }

   @Override
   public final Object setValue(Object value) {
      // Runs before the write, so if the owner refuses the change by throwing, the old value stays
      // in place.
      this.owner.checkMutable();
      Object previous = this.value;
      this.value = value;
      return previous;
   }

   @Override
   public final String toString() {
      String keyText = String.valueOf(this.key);
      String valueText = String.valueOf(this.value);
      // The builder is sized to the exact output of key, '=' and value; for example a=1 needs 3
      // characters.
      return StringConcat.join(new StringBuilder(valueText.length() + keyText.length() + 1), keyText, "=", valueText);
   }
}
