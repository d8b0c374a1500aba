package unnamed;

// Hands on to kotlin.jvm.internal.Intrinsics, kotlin.collections.CollectionsKt, ArraysKt and java.util.Collections.

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.JobSupportKt;

/** Collection, equality and lateinit helpers that the app calls under one name. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** CollectionsKt.listOf(vararg elements). */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Intrinsics.areEqual. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual, as used for plain equality checks. */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual, which treats two nulls as equal. */
    public static boolean equalsOrBothNull(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual, which is null-safe. */
    public static boolean nullSafeEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual. */
    public static boolean matches(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual. */
    public static boolean equalsKey(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: lateinit property not initialized. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: lateinit property not initialized. */
    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** java.util.Collections.singletonList. */
    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    /** CollectionsKt.throwIndexOverflow. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** CollectionsKt.throwCountOverflow. */
    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    /** StringsKt.contains(CharSequence, CharSequence, ignoreCase = false). */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** Kotlin String.lowercase(), that is toLowerCase(Locale.ROOT). */
    public static String lowercase(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    /**
     * The assistant's text normalizer (not a library call): lowercase (Locale.ROOT), Turkish letters
     * folded to ASCII (ç g ı ö ş ü -> c g i o s u), the punctuation . , ' ! ? turned into spaces,
     * whitespace runs collapsed and the ends trimmed, so "Arka Planı Değiştir!" gives
     * "arka plani degistir". The same folding LauncherAppLoader applies to app labels.
     */
    public static String normalizeText(String text) {
        String lower = text.replace('\u0130', 'i').toLowerCase(Locale.ROOT);
        StringBuilder folded = new StringBuilder(lower.length());
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            switch (c) {
                case '\u00e7': folded.append('c'); break;
                case '\u011f': folded.append('g'); break;
                case '\u0131': folded.append('i'); break;
                case '\u00f6': folded.append('o'); break;
                case '\u015f': folded.append('s'); break;
                case '\u00fc': folded.append('u'); break;
                case '.': case ',': case '\'': case '!': case '?': folded.append(' '); break;
                default: folded.append(c);
            }
        }
        return folded.toString().replaceAll("\\s+", " ").trim();
    }

    /** CollectionsKt.collectionSizeOrDefault. */
    public static int collectionSizeOrDefault(int defaultSize, Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** ArraysKt.asList. */
    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }

    /** CollectionsKt.arrayListOf(vararg elements). */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** kotlinx.coroutines JobSupportKt.unboxState. */
    public static Object unboxState(Object state) {
        return JobSupportKt.unboxState(state);
    }

    /** CollectionsKt.take. */
    public static <T> List<T> take(int count, Iterable<? extends T> iterable) {
        return CollectionsKt.take(iterable, count);
    }

    /** CollectionsKt.sortedWith. */
    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** CollectionsKt.removeAll(predicate) when removeMatching is true, else CollectionsKt.retainAll(predicate). */
    public static <T> boolean removeMatching(List<T> list, Function1<? super T, Boolean> predicate, boolean removeMatching) {
        return removeMatching ? CollectionsKt.removeAll(list, predicate) : CollectionsKt.retainAll(list, predicate);
    }
}
