// Hands on to kotlin.comparisons.ComparisonsKt (kotlin stdlib).
package unnamed;

import kotlin.comparisons.ComparisonsKt;

public final class Comparisons {
    private Comparisons() {
    }

    /** Null-safe comparison: null sorts before any value. */
    public static int compareValues(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
