package unnamed;

import kotlin.text.StringsKt;

// Obfuscated kotlin.text.StringsKt (StringsJVM.kt part); each member hands on to the StringsKt function named beside it.
public abstract class x83 {

    /** replace(oldValue, newValue) with ignoreCase false */
    public static String D0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean F0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** endsWith(suffix, ignoreCase) */
    public static boolean y0(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
