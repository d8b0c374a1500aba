package unnamed;

import java.util.Iterator;

/**
 * Always empty: find returns null for any non-null name, and iteration yields nothing.
 */
// library case: kotlin-reflect Annotations.EMPTY; its interface (kotlin-reflect internal) is left out, nothing in the app uses it.
public final class EmptyMatches implements Iterable {

   public final boolean contains(Object name) {
      return find(name) != null;
   }

   public final AnnotationEntry find(Object name) {
      name.getClass();
      return null;
   }

   public final boolean isEmpty() {
      return true;
   }

   @Override
   public final Iterator iterator() {
      return java.util.Collections.emptyIterator();
   }

   @Override
   public final String toString() {
      return "EMPTY";
   }
}
