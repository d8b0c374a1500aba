package unnamed;

// Hands on to kotlin.io.CloseableKt.closeFinally and kotlin.ranges.RangesKt (until, coerceAtMost).

import java.io.Closeable;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Kotlin closeable and range helpers that the app calls under one name. */
public final class Closeables {

    private Closeables() {
    }

    /** CloseableKt.closeFinally. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    /** RangesKt.until. */
    public static IntRange range(int start, int endExclusive) {
        return RangesKt.until(start, endExclusive);
    }

    /** RangesKt.coerceAtMost. */
    public static int coerceAtMost(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    /** RangesKt.coerceAtMost. */
    public static float coerceAtMost(float value, float maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
