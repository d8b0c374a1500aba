package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt (contains, isBlank, split, startsWith, endsWith, substringAfterLast, take, takeLast, trim).
public abstract class StringUtils {

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Kotlin's isNullOrBlank: null counts as blank.
     */
    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    /**
     * The last argument is the Kotlin default-argument mask of split(delimiters, ignoreCase, limit):
     * bit 2 leaves ignoreCase false, bit 4 leaves limit at 0 (no limit).
     */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int defaultsMask) {
        return StringsKt.split(text, delimiters, false, (defaultsMask & 4) != 0 ? 0 : limit);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static String substringAfterLast(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /**
     * The first n characters (Kotlin take).
     */
    public static String prefix(int n, String text) {
        return StringsKt.take(text, n);
    }

    /**
     * The last n characters (Kotlin takeLast).
     */
    public static String suffix(int n, String text) {
        return StringsKt.takeLast(text, n);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Kotlin trim, under the name one caller uses.
     */
    public static CharSequence sanitize(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Kotlin trim, under the name one caller uses.
     */
    public static CharSequence toBuilder(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Kotlin trim, under its obfuscated name.
     */
    public static CharSequence w1(CharSequence text) {
        return StringsKt.trim(text);
    }
}
