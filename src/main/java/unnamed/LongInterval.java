/*
 * Represents a closed range of long values from first to last with a step of one, iterated through
 * LongIntervalIterator; a range whose first value is greater than its last is empty, and every
 * empty range is equal to every other one and hashes to -1.
 */
package unnamed;

import java.util.Iterator;

public final class LongInterval implements Iterable, CollectionMarker {
    public static final LongInterval EMPTY = new LongInterval(1, 0);
    public final long first;
    public final long last;

    /**
     * When first is below last, the end is pulled back by the modular distance to the step, and
     * with a step of one that distance is always zero: new LongInterval(3, 7) gives j3 = 0, j4 = 0
     * and j5 = 0, so last stays 7.
     */
    public LongInterval(long j, long j2) {
        this.first = j;
        if (j < j2) {
            long j3 = j2 % 1;
            if (j3 < 0) {
                j3 += 1;
            }
            long j4 = j % 1;
            if (j4 < 0) {
                j4 += 1;
            }
            long j5 = (j3 - j4) % 1;
            if (j5 < 0) {
                j5 += 1;
            }
            j2 -= j5;
        }
        this.last = j2;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof LongInterval)) {
            return false;
        }
        if (isEmpty() && ((LongInterval) obj).isEmpty()) {
            return true;
        }
        LongInterval longInterval = (LongInterval) obj;
        return this.first == longInterval.first && this.last == longInterval.last;
    }

    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        long j = this.first;
        long j2 = this.last;
        return (int) ((j2 ^ (j2 >>> 32)) + (31 * (j ^ (j >>> 32))));
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new LongIntervalIterator(this.first, this.last);
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }
}
