/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and
 * subclasses supply an unmodifiable iterator. toArray fills arrays through copyIntoArray, or
 * copies a backing-array range when a subclass exposes internalArray with start and end bounds.
 * The spliterator reports IMMUTABLE, NONNULL and ORDERED (1024 + 256 + 16).
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
   public static final Object[] EMPTY_ARRAY = new Object[0];

   /**
    * Empty collections share the EMPTY list; otherwise the elements are copied to a fresh array
    * and passed with their count to ImmutableList.j.
    */
   public ImmutableList toImmutableList() {
      if (this.isEmpty()) {
         return ArrayImmutableList.EMPTY;
      }
      Object[] array = this.toArray(EMPTY_ARRAY);
      return ImmutableList.j(array.length, array);
   }

   @Override
   public final boolean add(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   /**
    * Writes elements in iteration order from offset and returns the next free index. For example,
    * three elements from offset 2 fill slots 2 to 4 and return 5. The destination must have room.
    */
   public int copyIntoArray(int offset, Object[] destination) {
      Iterator iterator = this.unmodifiableIterator();

      int index;
      for(index = offset; iterator.hasNext(); ++index) {
         Object element = iterator.next();
         destination[index] = element;
      }

      return index;
   }

   /**
    * Null means no backing array is shared, so toArray copies through the iterator instead.
    */
   public Object[] internalArray() {
      return null;
   }

   @Override
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean contains(Object object) {
      // Membership is checked against this collection's own elements.
      return super.contains(object);
   }

   public int internalArrayEnd() {
      throw new UnsupportedOperationException();
   }

   public int internalArrayStart() {
      throw new UnsupportedOperationException();
   }

   public abstract boolean isPartialView();

   public abstract BaseIterator unmodifiableIterator();

   @Override
   public final boolean remove(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Spliterator spliterator() {
      return Spliterators.spliterator(this, 1296);
   }

   @Override
   public final Object[] toArray() {
      return this.toArray(EMPTY_ARRAY);
   }

   @Override
   public final Object[] toArray(Object[] objectArray) {
      int size = this.size();

      // If the array is too small and a backing array exists, its start-to-end range is copied as
      // the argument's array type. Otherwise a zero-length copy keeps the component type and is
      // grown to size.
      if (objectArray.length < size) {
         Object[] array = this.internalArray();
         if (array != null) {
            return Arrays.copyOfRange(array, this.internalArrayStart(), this.internalArrayEnd(), objectArray.getClass());
         }
         array = Arrays.copyOf(objectArray, 0);
         objectArray = Arrays.copyOf(array, size);
      } else if (objectArray.length > size) {
         // A larger array gets null right after the last element, marking where the contents end.
         objectArray[size] = null;
      }

      this.copyIntoArray(0, objectArray);
      return objectArray;
   }
}
