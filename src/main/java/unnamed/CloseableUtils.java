// Hands on to kotlin.ranges.RangesKt.
package unnamed;

import kotlin.ranges.RangesKt;

public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** from up to, not including, until. */
    public static IntSpan rangeUntil(int from, int until) {
        return new IntSpan(RangesKt.until(from, until));
    }
}
