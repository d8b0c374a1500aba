/*
 * Static forwarders that let Java code build lists, compare objects, take a first element and join
 * elements through the Kotlin runtime; the class keeps no state and cannot be instantiated.
 */
package unnamed;

// Hands on to kotlin.collections.CollectionsKt and kotlin.jvm.internal.Intrinsics.

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** List and equality helpers that the app calls under one name. */
public final class ListUtils {

    private ListUtils() {
    }

    /** CollectionsKt.listOf(vararg elements). */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // With no elements this gives the empty list.
        return CollectionsKt.listOf(elements);
    }

    /** CollectionsKt.listOf(element). */
    public static <T> List<T> listOfOne(T element) {
        return CollectionsKt.listOf(element);
    }

    /** Intrinsics.areEqual. */
    public static boolean areEqual(Object first, Object second) {
        // True for two nulls, false for null against non-null, otherwise first.equals(second).
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual. */
    public static boolean matches(Object first, Object second) {
        // Performs the same check as areEqual.
        return Intrinsics.areEqual(first, second);
    }

    /** CollectionsKt.throwIndexOverflow. */
    public static void throwIndexOverflow() {
        // Always throws ArithmeticException, for callers whose int counter wrapped past
        // Integer.MAX_VALUE.
        CollectionsKt.throwIndexOverflow();
    }

    /** CollectionsKt.first. */
    public static <T> T first(Iterable<? extends T> iterable) {
        // Throws NoSuchElementException when iterable is empty; for a List it gives element 0,
        // otherwise the iterator's first value.
        return CollectionsKt.first(iterable);
    }

    /** CollectionsKt.joinToString with Kotlin's default-argument mask, see CollectionUtilsKt.joinToString. */
    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaultsMask) {
        return CollectionUtilsKt.joinToString(iterable, separator, prefix, postfix, transform, defaultsMask);
    }
}
