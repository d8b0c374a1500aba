/*
 * Immutable set holding exactly one element. Size is always 1, and membership, hash code and
 * string form all come from that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSetBase {
   public final transient Object element;

   public SingletonImmutableSet(Object element) {
      this.element = element;
   }

   @Override
   public int copyIntoArray(Object[] array) {
      // Writes only index 0 and reports one element copied, so the caller's array must have room
      // for at least one slot.
      array[0] = this.element;
      return 1;
   }

   @Override
   public boolean contains(Object element) {
      // Equality is checked with the stored element's equals, so the query argument may be null.
      return this.element.equals(element);
   }

   @Override
   public ImmutableList asImmutableList() {
      Object[] elements = {this.element};
      // The null check rejects a null element before the one-element list is built.
      for (int index = 0; index < 1; index++) {
         if (elements[index] == null) {
            NullChecks.fail(Texts.concat(index, "at index "));
            return null;
         }
      }
      return ImmutableList.fromArray(1, elements);
   }

   @Override
   public int hashCode() {
      // A set's hash is the sum of its elements' hashes, which for one element is that element's
      // hash.
      return this.element.hashCode();
   }

   @Override
   public Iterator iterator() {
      return new SingletonIterator(this.element);
   }

   @Override
   public int size() {
      return 1;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append('[');
      builder.append(this.element.toString());
      builder.append(']');
      return builder.toString();
   }
}
