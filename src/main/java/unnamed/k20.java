package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Hands on to kotlin.jvm.internal.Intrinsics (b, Z) and kotlin.collections.CollectionsKt (L, K, X).
public abstract class k20 {

    /** Intrinsics.areEqual: null-safe equals. */
    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: a lateinit property read before it was set. */
    public static void Z(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** CollectionsKt.listOf(vararg): a read-only list of the elements. */
    public static List L(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** CollectionsKt.listOf(element): a read-only list of one element. */
    public static List K(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** CollectionsKt.throwIndexOverflow: an index went past Int.MAX_VALUE. */
    public static void X() {
        CollectionsKt.throwIndexOverflow();
    }
}
