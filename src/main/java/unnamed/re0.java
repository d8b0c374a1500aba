package unnamed;

// Hands on to kotlin.ranges.RangesKt (coerceAtMost, coerceIn, until, random) and kotlin.io.CloseableKt.closeFinally.

import java.io.Closeable;
import kotlin.io.CloseableKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Kotlin range and closeable helpers under their shrunk names. */
public final class re0 {

    private re0() {
    }

    /** RangesKt.coerceAtMost. */
    public static int k(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }

    /** RangesKt.coerceIn. */
    public static double i(double value, double minimum, double maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** RangesKt.until. */
    public static IntRange e0(int start, int endExclusive) {
        return RangesKt.until(start, endExclusive);
    }

    /** RangesKt.random with Random.Default. */
    public static int M(IntRange range) {
        return RangesKt.random(range, Random.Default);
    }

    /** CloseableKt.closeFinally. */
    public static void h(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
