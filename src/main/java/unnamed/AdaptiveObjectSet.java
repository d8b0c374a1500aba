/*
 * Stores a set of objects in a form chosen by the element count, with no duplicates. contains,
 * iterator and add each check the size first to decide how to cast storage, so count must always
 * match the shape of storage. An empty set has no storage, a second distinct element turns the
 * lone value into a two-slot array, and adding a fifth distinct element converts the array into a
 * LinkedHashSet. clear resets both fields, so the next add starts again from the single-value
 * form.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdaptiveObjectSet extends BaseMutableSet {
   public static final int UNSET;
   // holds a single element, an Object[] for up to four elements, or a set once larger
   public Object storage;
   /**
    * Number of distinct elements. It is raised only at the end of add after a real insertion, and
    * it selects the storage shape on every read.
    */
   public int count;

   @Override
   public final int getSize() {
      return this.count;
   }

   @Override
   public final boolean contains(Object element) {
      if(this.size() == 0) {
         return false;
      } else if(this.size() == 1) {
         // With one element, storage is the bare element itself, so it is compared to the argument
         // with k20.b instead of a collection lookup.
         return k20.b(this.storage, element);
      } else if(this.size() < 5) {
         Object array = this.storage;
         // getClass() here serves only as a null check on storage before the cast.
         array.getClass();
         // For sizes 2 to 4 the array length always equals the size, so a linear scan never meets
         // empty slots.
         return ArrayUtils.indexOf(element, (Object[])array) >= 0;
      } else {
         Object set = this.storage;
         set.getClass();
         return ((Set)set).contains(element);
      }
   }

   @Override
   public final Iterator iterator() {
      if(this.size() == 0) {
         return Collections.EMPTY_SET.iterator();
      } else if(this.size() == 1) {
         Object element = this.storage;
         return new ValueIterator(element, (byte)1);
      } else if(this.size() < 5) {
         Object array = this.storage;
         array.getClass();
         return new ObjectArrayIterator((Object[])array);
      } else {
         Object set = this.storage;
         set.getClass();
         // For five or more elements, storage is the set and iteration comes from it.
         return ButtonStyler.asMutableSet(set).iterator();
      }
   }

   @Override
   public final boolean add(Object element) {
      if(this.size() != 0) {
         if(this.size() == 1) {
            if(k20.b(this.storage, element)) {
               return false;
            }

            // The second distinct element turns the lone value into a two-slot array, keeping the
            // older element first.
            this.storage = new Object[]{this.storage, element};
         } else {
            Object current = this.storage;
            if(this.size() < 5) {
               current.getClass();
               Object[] elements = (Object[])current;
               if(ArrayUtils.indexOf(element, elements) >= 0) {
                  return false;
               }

               // Four stored plus one new makes five, which is the point where storage becomes a
               // set. For example, [a,b,c,d] plus e becomes a LinkedHashSet of five, and count
               // becomes 5.
               if(this.size() == 4) {
                  Object[] copy = Arrays.copyOf(elements, elements.length);
                  LinkedHashSet set = new LinkedHashSet(gz1.W(copy.length));
                  ArrayUtils.toCollection(copy, set);
                  set.add(element);
                  this.storage = set;
               } else {
                  // Sizes 2 and 3 grow the array by exactly one slot and put the new element last.
                  // For example, length 2 becomes length 3.
                  int newLength = this.size() + 1;
                  Object[] grown = Arrays.copyOf(elements, newLength);
                  grown[grown.length - 1] = element;
                  this.storage = grown;
               }
            } else {
               current.getClass();
               boolean added = ButtonStyler.asMutableSet(current).add(element);
               // At five or more elements, duplicates are detected by the set's own add; a false
               // result leaves count unchanged.
               if(!added) {
                  return false;
               }
            }
         }
      } else {
         this.storage = element;
      }

      // Every branch that reaches this line has stored a new element, so count rises by exactly
      // one.
      this.count = this.size() + 1;
      return true;
   }

   @Override
   public final void clear() {
      // Dropping storage together with count lets the next add take the empty branch and store the
      // bare element.
      this.storage = null;
      this.count = 0;
   }

   static {
      UNSET = 0;
   }
}
