package unnamed;

// Hands on to kotlin.text.StringsKt (StringNumberConversionsJVM.kt part).

import kotlin.text.StringsKt;

/** Kotlin string-to-number conversions under their shrunk names. */
public abstract class v83 {

    /** toDoubleOrNull(): null when the text is not a number. */
    public static Double p0(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
