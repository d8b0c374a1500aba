// A copy of kotlin.text.StringsKt (the JVM string helpers); the checks and look-ups hand on to kotlin.text.StringsKt.
package unnamed;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class StringUtilsKt {
    /**
     * Offsets and length come first, then the two strings. With ignoreCase false the
     * case-sensitive regionMatches overload is used, and getClass rejects a null string.
     */
    public static boolean regionMatchesImpl(int thisOffset, int otherOffset, int length, String s, String other, boolean ignoreCase) {
        s.getClass();
        other.getClass();
        return ignoreCase ? s.regionMatches(ignoreCase, thisOffset, other, otherOffset, length) : s.regionMatches(thisOffset, other, otherOffset, length);
    }

    public static String repeatString(int count, String text) {
        // Negative counts throw IllegalArgumentException; a count of 0 or an empty text gives an
        // empty string, and a count of 1 returns text.toString().
        if(count >= 0) {
            if(count != 0) {
                if(count == 1) {
                    return text.toString();
                }

                int length = text.length();
                if(length == 0) {
                    return "";
                }

                // A one-character text fills a char array directly.
                if(length == 1) {
                    char c = text.charAt(0);
                    char[] chars = new char[count];
                    for(int i = 0; i < count; ++i) {
                        chars[i] = c;
                    }

                    return new String(chars);
                }

                // Longer texts go into a builder sized length times count, so "ab" with count 3
                // reserves 6 chars and yields "ababab".
                StringBuilder builder = new StringBuilder(text.length() * count);
                if(1 <= count) {
                    int i = 1;
                    while(true) {
                        builder.append(((CharSequence)text));
                        if(i == count) {
                            break;
                        }

                        ++i;
                    }
                }

                return builder.toString();
            }

            return "";
        }

        throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + ".");
    }

    public static String replaceChar(String text, char oldChar, char newChar) {
        text.getClass();
        text = text.replace(oldChar, newChar);
        text.getClass();
        return text;
    }

    public static String replaceString(String text, String oldValue, String newValue) {
        StringBuilder builder;
        text.getClass();
        oldValue.getClass();
        newValue.getClass();
        int occurrence = StringsKt.indexOf(text, oldValue, 0, false);
        // With no occurrence, text itself is returned without building anything.
        if(occurrence < 0) {
            return text;
        }

        int oldLength = oldValue.length();
        // searchStep is at least 1, so an empty oldValue still advances: replacing "" in "ab" with
        // "-" gives "-a-b-".
        int searchStep = 1;
        if(oldLength >= 1) {
            searchStep = oldLength;
        }

        // Builder capacity for one replacement; a negative sum can only come from int overflow and
        // is reported as OutOfMemoryError.
        int position = text.length() + (newValue.length() - oldLength);
        if(position >= 0) {
            builder = new StringBuilder(position);
            position = 0;
            do {
                builder = builder.append(text, position, occurrence).append(newValue);
                position = occurrence + oldLength;
                // Searching resumes after the match and stops once the last match reached the end
                // of text or no further match exists; the tail after the last match is then
                // appended.
                if((occurrence < text.length()) && (occurrence = StringsKt.indexOf(text, oldValue, occurrence + searchStep, false)) > 0) {
                    continue;
                }

                builder.append(text, position, text.length());
                break;
            }
            while(true);

            return builder.toString();
        }

        throw new OutOfMemoryError();
    }

    public static boolean startsWithAt(String text, int startIndex, String prefix, boolean ignoreCase) {
        text.getClass();
        // Case-insensitive checks compare prefix.length() characters starting at startIndex.
        return ignoreCase ? StringUtilsKt.regionMatchesImpl(startIndex, 0, prefix.length(), text, prefix, ignoreCase) : text.startsWith(prefix, startIndex);
    }

    public static boolean startsWithPrefix(String text, String prefix, boolean ignoreCase) {
        text.getClass();
        prefix.getClass();
        return ignoreCase ? StringUtilsKt.regionMatchesImpl(0, 0, prefix.length(), text, prefix, ignoreCase) : text.startsWith(prefix);
    }

    public static String charsToString(char[] chars, int startIndex, int endIndex) {
        chars.getClass();
        return StringsKt.concatToString(chars, startIndex, endIndex);
    }

    public static String bytesToString(byte[] value) {
        value.getClass();
        return new String(value, Charsets.UTF_8);
    }

    public static String bytesToStringRange(int startIndex, int endIndex, byte[] value) {
        value.getClass();
        // throwOnInvalidSequence is false, so malformed UTF-8 in the range is replaced rather than
        // reported.
        return StringsKt.decodeToString(value, startIndex, endIndex, false);
    }

    public static byte[] stringToBytes(String text) {
        text.getClass();
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        bytes.getClass();
        return bytes;
    }

    public static boolean endsWithIgnoreCase(String text, String suffix, boolean ignoreCase) {
        text.getClass();
        suffix.getClass();
        // ignoreCase picks between a case-insensitive region match at the end of text and
        // endsWith; a suffix longer than text gives a negative offset, for which regionMatches
        // returns false.
        return ignoreCase ? text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length()) : text.endsWith(suffix);
    }

    public static boolean equalsNullable(String text, String other, boolean ignoreCase) {
        // Two nulls are equal, and a single null is never equal, since equals and equalsIgnoreCase
        // both return false for a null argument.
        if(text == null) {
            if(other == null) {
                return true;
            }

            return false;
        }

        return ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
    }
}
