/*
 * Integer range from f to g, with the step passed on to hb1. contains, equals and hashCode look
 * only at the two bounds, and a range whose first value is above its last counts as empty.
 */
package unnamed;

public final class IntRange extends hb1 {
    /**
     * Empty because 1 > 0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    public final boolean contains(int value) {
        return this.f <= value && value <= this.g;
    }

    @Override
    public final boolean equals(Object other) {
        // All empty ranges equal each other, so 5..2 equals 1..0 even though their bounds differ.
        return (other instanceof IntRange) && (isEmpty() && ((IntRange) other).isEmpty() || (this.f == ((IntRange) other).f && this.g == ((IntRange) other).g));
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, which keeps hashCode consistent with equals for
            // empties.
            return -1;
        }
        return (this.f * 31) + this.g;
    }

    @Override
    public final boolean isEmpty() {
        return this.f > this.g;
    }

    @Override
    public final String toString() {
        return this.f + ".." + this.g;
    }
}
