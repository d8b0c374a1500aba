// Hands on to kotlin.ranges.IntRange.
package unnamed;

import java.util.Iterator;

import kotlin.ranges.IntRange;

/** An int range from first to last inclusive. */
public class IntSpan implements Iterable<Integer> {
    public final IntRange range;

    public IntSpan(IntRange range) {
        this.range = range;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntSpanIterator(range.iterator());
    }
}
