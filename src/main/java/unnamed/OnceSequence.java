/*
 * Wraps a sequence so it can be iterated only once, even when several threads call iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ChildSequence {
    public final AtomicReference onceSource;

    public OnceSequence(ChildSequence sequence) {
        this.onceSource = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        // getAndSet hands the wrapped sequence to exactly one caller and leaves null behind, so
        // every later call reaches the failure below.
        ChildSequence childSequence = (ChildSequence) this.onceSource.getAndSet(null);
        if (childSequence != null) {
            return childSequence.iterator();
        }
        Errors2.fail("This sequence can be consumed only once.");
        return null;
    }
}
