/*
 * Base set that picks a cheaper strategy for bulk removal and rejects null arguments for both bulk
 * operations.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class CollectionSetBase extends AbstractSet {
    @Override
    public boolean removeAll(final Collection collection) {
        Objects.requireNonNull(collection);

        // When the argument is a larger set, this set is scanned and matches are removed through
        // the iterator; for 3 elements against a 10-element set that is 3 membership checks
        // instead of 10 removals.
        if (collection instanceof Set && collection.size() > this.size()) {
            boolean modified = false;
            final Iterator iterator = this.iterator();

            while (iterator.hasNext()) {
                if (collection.contains(iterator.next())) {
                    iterator.remove();
                    modified = true;
                }
            }

            return modified;
        } else {
            boolean modified = false;
            for (final Object element : collection) {
                modified |= this.remove(element);
            }
            return modified;
        }
    }

    @Override
    public boolean retainAll(final Collection collection) {
        Objects.requireNonNull(collection);
        return super.retainAll(collection);
    }
}
