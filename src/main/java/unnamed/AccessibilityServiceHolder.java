package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

// Hands on to kotlin.io.TextStreamsKt (readText).
public abstract class AccessibilityServiceHolder {

    /** TextStreamsKt.readText: reads the whole reader into a string; the reader is not closed. */
    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
