package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

// Hands on to kotlin.text.Charsets (UTF_8).
public final class CharsetConstants {
    public static final Charset UTF_8 = Charsets.UTF_8;

    private CharsetConstants() {
    }
}
