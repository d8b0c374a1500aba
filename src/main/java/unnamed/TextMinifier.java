package unnamed;

// Hands on to kotlinx.serialization's JsonExceptionsKt.minify (the "Current input" excerpt of a JSON error).
public final class TextMinifier {
    private TextMinifier() {
    }

    /** minify with Kotlin's default-argument mask: bit 1 set means offset -1 (the whole input). */
    public static CharSequence minify(CharSequence input, int offset, int mask, Object marker) {
        return kotlinx.serialization.json.internal.JsonExceptionsKt.minify(input, (mask & 1) != 0 ? -1 : offset);
    }
}
