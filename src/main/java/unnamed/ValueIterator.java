/*
 * Iterator that yields exactly one element: hasNext stays true until next has run once. next
 * returns value, or, for any kind other than 0 and 1, the value field read from a ValueBox at that
 * moment. A later next call goes to Errors2.throwNoSuchElement, and remove throws
 * UnsupportedOperationException for every kind.
 */
package unnamed;

import java.util.Iterator;

public final class ValueIterator implements Iterator, MappedMarker {
    public final byte kind;
    public final Object value;
    /**
     * Starts true and is only ever cleared, so the iterator cannot be reset.
     */
    public boolean available;

    public ValueIterator(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
        this.available = true;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return available;
            case 1:
                return available;
            default:
                return available;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (available) {
                    available = false;
                    return value;
                }
                Errors2.throwNoSuchElement();
                return null;
            case 1:
                if (available) {
                    available = false;
                    return value;
                }
                Errors2.throwNoSuchElement();
                return null;
            default:
                if (available) {
                    available = false;
                    return ((ValueBox) value).value;
                }
                Errors2.throwNoSuchElement();
                return null;
        }
    }

    @Override
    public final void remove() {
        // Kind 1 throws without a message; kind 0 and all other kinds give the read-only text.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
