/*
 * Static forwarders that let Java code call Kotlin collection extensions, a one-element set and a
 * coroutine resume, each with its receiver as an ordinary argument. Most pass their arguments
 * straight on, but take, takeLast and getOrNull take the count or index first and move it behind
 * the receiver. joinToString fills in Kotlin's default arguments from a bit mask, and join and C0
 * route through it, so mask handling lives in one place. No state is kept.
 */
package unnamed;

// Hands on to kotlin.collections.CollectionsKt and SetsKt, and kotlinx.coroutines DispatchedContinuationKt.

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/** Kotlin collection extension functions, called with the receiver as a plain argument. */
public final class CollectionUtilsKt {

    /**
     * Only static members are used, and the private constructor keeps the class from being
     * instantiated.
     */
    private CollectionUtilsKt() {
    }

    /** CollectionsKt.take. */
    public static <T> List<T> take(int count, Iterable<? extends T> iterable) {
        // The argument order is reversed for Kotlin: take(2, [a, b, c]) gives [a, b], and a
        // negative count throws IllegalArgumentException.
        return CollectionsKt.take(iterable, count);
    }

    /** CollectionsKt.takeLast. */
    public static <T> List<T> takeLast(int count, List<? extends T> list) {
        return CollectionsKt.takeLast(list, count);
    }

    /**
     * CollectionsKt.joinToString with Kotlin's default-argument mask: bit 1 separator (", "),
     * bit 2 prefix (""), bit 4 postfix (""), bit 32 transform (none); limit -1 and "..." always.
     */
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaultsMask) {
        // Each set bit discards the caller's value for that parameter: mask 39 (1+2+4+32) on [1,
        // 2] ignores all four passed values and gives "1, 2".
        if ((defaultsMask & 1) != 0) separator = ", ";
        if ((defaultsMask & 2) != 0) prefix = "";
        if ((defaultsMask & 4) != 0) postfix = "";
        if ((defaultsMask & 32) != 0) transform = null;
        // Limit -1 means no truncation, so the "..." marker never appears; a null transform
        // appends each element by its string form.
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, -1, "...", transform);
    }

    /** Same as {@link #joinToString}. */
    public static <T> String join(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaultsMask) {
        return joinToString(iterable, separator, prefix, postfix, transform, defaultsMask);
    }

    /** Same as {@link #joinToString}. */
    public static <T> String C0(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaultsMask) {
        return joinToString(iterable, separator, prefix, postfix, transform, defaultsMask);
    }

    /** CollectionsKt.first. */
    public static <T> T first(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }

    /** CollectionsKt.last. */
    public static <T> T last(List<? extends T> list) {
        // Throws NoSuchElementException on an empty list, like first.
        return CollectionsKt.last(list);
    }

    /** CollectionsKt.toList. */
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** CollectionsKt.sortedWith. */
    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        // Returns a new sorted list and leaves the input untouched; the sort is stable, so equal
        // elements keep their order.
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** CollectionsKt.sortedWith. */
    public static <T> List<T> sortedCopy(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** CollectionsKt.sorted. */
    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> iterable) {
        return CollectionsKt.sorted(iterable);
    }

    /** CollectionsKt.getOrNull. */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        // The index comes first here too: getOrNull(3, [a, b, c]) gives null, as does any negative
        // index, instead of throwing.
        return CollectionsKt.getOrNull(list, index);
    }

    /** CollectionsKt.plus(Collection, Iterable). */
    public static <T> List<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        // Returns a new list that holds the collection's elements followed by those of elements.
        return CollectionsKt.plus(collection, elements);
    }

    /** CollectionsKt.minOrNull. */
    public static <T extends Comparable<? super T>> T minOrNull(Iterable<? extends T> iterable) {
        // Gives null for an empty iterable rather than throwing an exception.
        return CollectionsKt.minOrNull(iterable);
    }

    /** SetsKt.setOf(element). */
    public static <T> Set<T> setOf(T element) {
        return SetsKt.setOf(element);
    }

    /** kotlinx.coroutines DispatchedContinuationKt.resumeCancellableWith. */
    public static <T> void resumeCancellableWith(Continuation<? super T> continuation, Object result) {
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }
}
