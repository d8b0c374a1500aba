/*
 * Static wrappers that let Java code call Kotlin's prefix test and substring replacement from
 * kotlin.text.StringsKt.
 */
package unnamed;

import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt (startsWith, replace).
public final class StringPrefixUtils {
    private StringPrefixUtils() {
    }

    public static boolean startsWithPrefix(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Passing false keeps matching case-sensitive, and every occurrence of oldValue is
        // replaced.
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
