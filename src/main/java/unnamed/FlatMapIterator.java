/*
 * Lazily flattens a FlatMapSequence. Each outer element passes through the sequence's transformer,
 * and iteratorFunction then turns the result into an inner iterator, which is drained before the
 * next outer element is taken. hasNext and next share the state byte, so hasNext can advance ahead
 * and next reuses that result.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FlatMapIterator implements Iterator, KMappedMarker {

    /**
     * 0 means unknown and advance must run, 1 means currentIterator has an element ready, and 2
     * means everything is exhausted.
     */
    public byte state = 0;
    public Iterator currentIterator;
    public final Iterator outerIterator;
    public final FlatMapSequence source;

    public FlatMapIterator(FlatMapSequence source) {
        this.source = source;
        this.outerIterator = source.sequence.iterator();
    }

    public final boolean advance() {
        Iterator it = this.currentIterator;
        if (it != null && it.hasNext()) {
            this.state = 1;
            return true;
        }
        while (true) {
            if (!this.outerIterator.hasNext()) {
                break;
            }
            // Inner iterators with no elements are skipped, so outer elements that map to nothing
            // produce no output.
            Iterator inner = (Iterator) this.source.iteratorFunction.invoke(this.source.transformer.invoke(this.outerIterator.next()));
            if (inner.hasNext()) {
                this.currentIterator = inner;
                this.state = 1;
                return true;
            }
        }
        this.state = 2;
        this.currentIterator = null;
        return false;
    }

    @Override
    public final boolean hasNext() {
        byte b = this.state;
        if (b == 1) {
            return true;
        }
        if (b == 2) {
            return false;
        }
        return advance();
    }

    @Override
    public final Object next() {
        byte b = this.state;
        if (b == 2) {
            Errors2.failNoSuchElement();
            return null;
        }
        if (b == 0 && !advance()) {
            Errors2.failNoSuchElement();
            return null;
        }
        // Reset to unknown so that the following hasNext checks again.
        this.state = 0;
        Iterator it = this.currentIterator;
        it.getClass();
        return it.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
