package unnamed;

import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt (contains, take, trim).
public abstract class PlanKeys {

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /**
     * The first n characters (Kotlin take).
     */
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
