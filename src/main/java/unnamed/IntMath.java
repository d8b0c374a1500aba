/*
 * Static helpers that bound numbers; the class keeps no state.
 */
package unnamed;

import kotlin.ranges.RangesKt;

// Hands on to kotlin.ranges.RangesKt (coerceIn, coerceAtMost).
public final class IntMath {
    private IntMath() {
    }

    /**
     * clamp(15, 0, 10) gives 10; a minimum above maximum makes coerceIn throw
     * IllegalArgumentException.
     */
    public static int clamp(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static float coerceAtMost(float value, float maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
