package unnamed;

import java.util.Iterator;

/**
 * Always empty: find returns null for any non-null name, and iteration yields nothing.
 */
public final class EmptyMatches implements Filter2 {

   @Override
   public final boolean contains(v01 name) {
      return BaseMetadataHolder.defaultContains(this, name);
   }

   @Override
   public final AnnotationEntry find(v01 name) {
      name.getClass();
      return null;
   }

   @Override
   public final boolean isEmpty() {
      return true;
   }

   @Override
   public final Iterator iterator() {
      return NoElementsIterator.INSTANCE;
   }

   @Override
   public final String toString() {
      return "EMPTY";
   }
}
