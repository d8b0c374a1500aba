package unnamed;

// Hands on to kotlin.collections.ArraysKt.

import java.util.List;

import kotlin.collections.ArraysKt;

/** Kotlin array helpers under their shrunk names. */
public abstract class zg {

    /** filterNotNull(): the array's non-null elements, in order. */
    public static <T> List<T> g0(T[] array) {
        return ArraysKt.filterNotNull(array);
    }
}
