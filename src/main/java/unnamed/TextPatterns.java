/*
 * Holds shared text constants: a pattern that matches one character that is neither a letter nor a
 * digit, and a fixed context receiver label.
 */
package unnamed;

public abstract class TextPatterns {
    public static final RegexPattern nonWordPattern = new RegexPattern("[^\\p{L}\\p{Digit}]");
    public static final String contextReceiverLabel;

    static {
        contextReceiverLabel = "$context_receiver";
    }
}
