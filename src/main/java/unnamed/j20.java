package unnamed;

// Hands on to kotlin.collections.CollectionsKt (joinToString, firstOrNull, lastOrNull, toList, sortedWith, take).

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin collection extension functions under their shrunk names. */
public final class j20 {

    private j20() {
    }

    /** joinToString with Kotlin's default-argument mask, see CollectionUtilsKt.joinToString. */
    public static <T> String C0(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaultsMask) {
        return CollectionUtilsKt.joinToString(iterable, separator, prefix, postfix, transform, defaultsMask);
    }

    /** CollectionsKt.firstOrNull. */
    public static <T> T y0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** CollectionsKt.lastOrNull. */
    public static <T> T F0(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** CollectionsKt.toList. */
    public static <T> List<T> Y0(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** CollectionsKt.sortedWith. */
    public static <T> List<T> T0(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** CollectionsKt.take. */
    public static <T> List<T> U0(int count, Iterable<? extends T> iterable) {
        return CollectionsKt.take(iterable, count);
    }
}
