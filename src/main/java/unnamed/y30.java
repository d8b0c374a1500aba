package unnamed;

// Hands on to java.lang.String.substring (an outlined Kotlin string slice).

/** Outlined string helpers under their shrunk names. */
public abstract class y30 {

    /** text.substring(start, text.length() - fromEnd): drops start characters in front and fromEnd at the end. */
    public static String f(int start, int fromEnd, String text) {
        return text.substring(start, text.length() - fromEnd);
    }
}
