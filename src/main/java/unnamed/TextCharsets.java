package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

// Hands on to kotlin.text.Charsets.UTF_8, the charset Kotlin's text functions use by default.
public final class TextCharsets {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private TextCharsets() {
    }
}
