/*
 * Static forwarding helpers; nothing is stored.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

// Hands on to kotlin.collections.CollectionsKt.listOf and Intrinsics.throwUninitializedPropertyAccessException.
public final class LangUtils {
    private LangUtils() {
    }

    /**
     * Gives a one-element read-only list holding element.
     */
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    /**
     * Always throws UninitializedPropertyAccessException naming propertyName, so a call never
     * returns normally.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
