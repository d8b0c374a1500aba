/*
 * Immutable value object that holds one timestamp and four integer positions, with value-based
 * equality, hashing and text form. equals and hashCode both use all five fields, so two instances
 * with equal fields are interchangeable as map keys or in sets.
 */
package unnamed;

public final class AnchorPosition {
    public final long time;
    public final int skyTop;
    public final int top;
    public final int center;
    public final int bottom;

    /**
     * The parameter order differs from the field order: time is the fourth argument, between
     * center and bottom, so callers must pass it in that slot.
     */
    public AnchorPosition(int skyTop, int top, int center, long time, int bottom) {
        this.time = time;
        this.skyTop = skyTop;
        this.top = top;
        this.center = center;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof AnchorPosition)) {
                return false;
            } else {
                AnchorPosition anchor = (AnchorPosition)other;
                return (long)this.time == (long)anchor.time && this.skyTop == anchor.skyTop && this.top == anchor.top && this.center == anchor.center && this.bottom == anchor.bottom;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from time's hash times 31, nests CommonUtils.hashCombine through skyTop, top and
        // center with 31 as the multiplier argument, then adds bottom's hash. It reads the same
        // five fields as equals.
        return Integer.hashCode(this.bottom) + CommonUtils.hashCombine(this.center, CommonUtils.hashCombine(this.top, CommonUtils.hashCombine(this.skyTop, Long.hashCode((long)this.time) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "Anchor(time=" + (long)this.time + ", skyTop=" + this.skyTop + ", top=" + this.top + ", center=" + this.center + ", bottom=" + this.bottom + ")";
    }
}
