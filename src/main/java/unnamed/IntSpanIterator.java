// Hands on to kotlin.collections.IntIterator.
package unnamed;

import java.util.Iterator;

import kotlin.collections.IntIterator;

/** Walks an IntSpan; hasNext says whether nextInt has a value left. */
public final class IntSpanIterator implements Iterator<Integer> {
    private final IntIterator iterator;
    public boolean hasNext;

    public IntSpanIterator(IntIterator iterator) {
        this.iterator = iterator;
        this.hasNext = iterator.hasNext();
    }

    public int nextInt() {
        int value = iterator.nextInt();
        hasNext = iterator.hasNext();
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
