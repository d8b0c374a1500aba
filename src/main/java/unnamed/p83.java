package unnamed;

import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

// Obfuscated kotlin.text.StringsKt (Strings.kt part); each member hands on to the StringsKt function named beside it.
public abstract class p83 {

    /** contains(other, ignoreCase) */
    public static boolean G0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** contains(char) with ignoreCase false */
    public static boolean H0(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** isBlank() */
    public static boolean S0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** requireNonNegativeLimit(limit), the check split(Pattern, limit) makes */
    public static void e1(int limit) {
        StringsKt.requireNonNegativeLimit(limit);
    }

    /**
     * split(delimiters, ignoreCase, limit); the last argument is the Kotlin default-argument mask
     * (bit 2 leaves ignoreCase false, bit 4 leaves limit at 0).
     */
    public static List<String> h1(CharSequence text, String[] delimiters, int limit, int defaultsMask) {
        return StringsKt.split(text, delimiters, false, (defaultsMask & 4) != 0 ? 0 : limit);
    }

    /** substring(range) */
    public static String m1(CharSequence text, IntRange range) {
        return StringsKt.substring(text, range);
    }

    /** trim() */
    public static CharSequence w1(CharSequence text) {
        return StringsKt.trim(text);
    }
}
