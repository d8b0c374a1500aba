/*
 * Wraps a source iterator as a read-only view whose behavior is fixed by the constructor used. The
 * single count field is the state all three modes share, in a different role each: a skip budget,
 * a running index or a remaining take budget.
 */
package unnamed;

import java.util.Iterator;

// Mode 0 skips the first count elements, mode 1 yields indexed values, mode 2 yields at most count elements.
public final class ConfigurableIterator implements Iterator, KMappedMarker {
    public final byte mode;
    public final Iterator source;
    public int count;

    public ConfigurableIterator(CountedSequence sequence) {
        this.mode = (byte) 0;
        this.source = sequence.sequence.iterator();
        this.count = sequence.count;
    }

    /**
     * The byte argument only picks this overload; its value is never read, and the mode is always
     * 2.
     */
    public ConfigurableIterator(CountedSequence sequence, byte b) {
        this.mode = (byte) 2;
        this.count = sequence.count;
        this.source = sequence.sequence.iterator();
    }

    /**
     * count keeps its default of 0 here, so indexes start at zero.
     */
    public ConfigurableIterator(Iterator iterator) {
        this.mode = (byte) 1;
        iterator.getClass();
        this.source = iterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                Iterator it = this.source;
                // Skipping is lazy: it runs on the first hasNext or next call and stops when count
                // reaches 0 or the source runs out, so later calls skip nothing.
                while (this.count > 0 && it.hasNext()) {
                    it.next();
                    this.count--;
                }
                return it.hasNext();
            case 1:
                return this.source.hasNext();
            default:
                return this.count > 0 && this.source.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        Iterator it;
        switch (this.mode) {
            case 0:
                // next repeats the pending skip so it works without a prior hasNext; if the source
                // is exhausted, the source's own next decides what happens.
                while (true) {
                    int remaining = this.count;
                    it = this.source;
                    if (remaining <= 0 || !it.hasNext()) {
                        break;
                    }
                    it.next();
                    this.count--;
                }
                return it.next();
            case 1:
                int index = this.count;
                this.count = index + 1;
                // count turns negative only after an int overflow past Integer.MAX_VALUE elements,
                // and that case goes to ListUtils.throwIndexOverflow.
                if (index >= 0) {
                    return new IndexedValue(index, this.source.next());
                }
                ListUtils.throwIndexOverflow();
                throw null;
            default:
                int remaining = this.count;
                Iterator<Object> it2 = this.source;
                // With count 2, two elements pass through, and the third call reaches
                // Logger3.throwNoSuchElement even if the source has more.
                if (remaining != 0) {
                    this.count = remaining - 1;
                    return it2.next();
                }
                Logger3.throwNoSuchElement();
                return null;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Every mode rejects removal with the same message.
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
