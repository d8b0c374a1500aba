/*
 * Iterates the inclusive range from first to last as boxed Longs, stepping by one. hasMore records
 * whether last is still to be returned.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongRangeIterator implements Iterator, KMappedMarker {
   public final long last;
   public boolean hasMore;
   public long nextValue;

   public LongRangeIterator(long first, long last) {
      this.last = last;
      boolean notEmpty;
      if(first <= last) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      this.hasMore = notEmpty;
      // For an empty range (first > last), nextValue is pinned to last, so the first call to
      // next() ends in Errors2.throwNoSuchElement.
      if(!notEmpty) {
         first = last;
      }

      this.nextValue = first;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public Object next() {
      long value = this.nextValue;
      // Reaching last clears hasMore instead of incrementing, so Long.MAX_VALUE never overflows.
      // With first=3 and last=4, the calls return 3, then 4, then fail.
      if(value == this.last) {
         if(this.hasMore) {
            this.hasMore = false;
         } else {
            Errors2.throwNoSuchElement();
            return null;
         }
      } else {
         this.nextValue = 1L + value;
      }

      return Long.valueOf(value);
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
