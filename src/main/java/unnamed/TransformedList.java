/*
 * Sequential list view over a delegate list. Size and emptiness come straight from the delegate,
 * and iteration wraps the delegate's list iterator with the transform.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList extends AbstractSequentialList implements Serializable {
   public final List delegate;
   public final ListTransform transform;

   public TransformedList(List delegate, ListTransform transform) {
      this.delegate = delegate;
      this.transform = transform;
   }

   @Override
   public boolean isEmpty() {
      return this.delegate.isEmpty();
   }

   @Override
   public ListIterator listIterator(int index) {
      // Iteration starts at the same index in the delegate, since elements map one to one.
      return new TransformedListIterator(this, this.delegate.listIterator(index), (byte)1);
   }

   @Override
   public void removeRange(int fromIndex, int toIndex) {
      // Removing a range clears the delegate's sublist, so the removal writes through to the
      // delegate.
      this.delegate.subList(fromIndex, toIndex).clear();
   }

   @Override
   public int size() {
      return this.delegate.size();
   }
}
