package unnamed;

import kotlin.text.CharsKt;

// Hands on to the Kotlin standard library's Char.digitToInt().
public final class CharUtils {
    private CharUtils() {
    }

    /** The decimal digit value of c; throws IllegalArgumentException when c is not a digit. */
    public static int digitValue(char c) {
        return CharsKt.digitToInt(c);
    }
}
