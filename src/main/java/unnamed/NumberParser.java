/*
 * Checks that a string has float-literal shape before calling Double.parseDouble or
 * Float.parseFloat, so the OrNull methods return null for bad text instead of throwing.
 * isNumericLiteral moves one index through the trimmed text: an optional sign, then a hex or
 * decimal mantissa, then the exponent and suffix tail. A NumberFormatException from parsing is
 * still caught.
 */
package unnamed;

// Kotlin stdlib number parsing (R8 copy); indexOf hands on to kotlin.text.StringsKt.
public abstract class NumberParser {
    // Checks whether the trimmed string has the shape of a floating-point literal:
    // decimal with optional exponent, hex with a binary exponent, NaN or Infinity,
    // each optionally signed and optionally ending in an f/d suffix.
    public static final boolean isNumericLiteral(String str) {
        // end is inclusive; any character at or below space counts as blank at either end, as
        // String.trim does.
        int end = str.length() - 1;
        int start;
        for (start = 0; start <= end && str.charAt(start) <= ' '; start++) {
        }
        if (start > end) {
            return false;
        }
        for (; end > start && str.charAt(end) <= ' '; end--) {
        }
        if (str.charAt(start) == '+' || str.charAt(start) == '-') {
            start++;
        }
        if (start > end) {
            return false;
        }
        boolean hex;
        if (str.charAt(start) == '0') {
            int next = start + 1;
            // A lone 0, signed or not, is accepted at once.
            if (next > end) {
                return true;
            }
            // OR with 0x20 lowercases ASCII letters, so both x and X match.
            if ((str.charAt(next) | 0x20) == 'x') {
                start += 2;
                int pos;
                for (pos = start; pos <= end; pos++) {
                    char c = str.charAt(pos);
                    // Masking c - '0' to 16 bits makes characters below '0' wrap to large values,
                    // so one unsigned compare tests the digit range; the second compare does the
                    // same for a-f and A-F.
                    if (((c - '0') & 0xffff) >= 10 && (((c | 0x20) - 'a') & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntDigits = start != pos;
                if (pos <= end) {
                    boolean hasFracDigits;
                    if (str.charAt(pos) == '.') {
                        pos++;
                        int fracEnd;
                        for (fracEnd = pos; fracEnd <= end; fracEnd++) {
                            char c = str.charAt(fracEnd);
                            if (((c - '0') & 0xffff) >= 10 && (((c | 0x20) - 'a') & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFracDigits = pos != fracEnd;
                        pos = fracEnd;
                    } else {
                        hasFracDigits = false;
                    }
                    // Either side of the point may be empty but not both: 0x.8p1 and 0x1.p1 go on
                    // to the exponent check, while 0x.p1 fails.
                    if (hasIntDigits || hasFracDigits) {
                        start = pos;
                    } else {
                        start = -1;
                    }
                } else {
                    // a hex literal needs a binary exponent
                    start = -1;
                }
                if (start == -1 || start > end) {
                    return false;
                }
                hex = true;
            } else {
                // Not hex, e.g. 0.5 or 012: start stays on the 0, and the decimal path below reads
                // it.
                hex = false;
            }
        } else {
            hex = false;
        }
        if (!hex) {
            int pos;
            for (pos = start; pos <= end && ((str.charAt(pos) - '0') & 0xffff) < 10; pos++) {
            }
            boolean hasIntDigits = start != pos;
            // Digits running to the end, as in 123, move start past end and return true at the
            // check below.
            if (pos > end) {
                start = pos;
            } else {
                boolean hasFracDigits;
                if (str.charAt(pos) == '.') {
                    pos++;
                    for (start = pos; start <= end && ((str.charAt(start) - '0') & 0xffff) < 10; start++) {
                    }
                    hasFracDigits = pos != start;
                } else {
                    start = pos;
                    hasFracDigits = false;
                }
                // With no digits at all, only NaN or Infinity is allowed: end - start picks the
                // word by length (3 or 8 characters), and indexOf must match exactly at start, so
                // -Infinity passes but NaNf or nan do not.
                if (!hasIntDigits && !hasFracDigits) {
                    String special;
                    if (end == start + 2) {
                        special = "NaN";
                    } else if (end == start + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || kotlin.text.StringsKt.indexOf(str, special, start, false) != start) {
                        start = -1;
                    } else {
                        start = end + 1;
                    }
                }
            }
            if (start == -1) {
                return false;
            }
            if (start > end) {
                return true;
            }
        }
        // The tail must be an exponent marker (e for decimal, p for hex), or, for decimal only, a
        // single f or d as the last character, e.g. 1.5f.
        int pos = start + 1;
        int marker = str.charAt(start) | 0x20;
        if (marker != (hex ? 'p' : 'e')) {
            return !hex && (marker == 'f' || marker == 'd') && pos > end;
        }
        if (pos > end) {
            return false;
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos = start + 2;
            if (pos > end) {
                return false;
            }
        }
        for (; pos <= end && ((str.charAt(pos) - '0') & 0xffff) < 10; pos++) {
        }
        if (pos > end) {
            return true;
        }
        // One leftover character must be an f or d suffix: 2e10d passes, 2e10dd fails.
        if (pos == end) {
            int suffix = str.charAt(pos) | 0x20;
            return suffix == 'f' || suffix == 'd';
        }
        return false;
    }

    public static Double parseDoubleOrNull(String str) {
        // getClass() makes a null argument throw NullPointerException instead of yielding null.
        str.getClass();
        try {
            if (isNumericLiteral(str)) {
                return Double.valueOf(Double.parseDouble(str));
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public static Float parseFloatOrNull(String str) {
        str.getClass();
        try {
            if (isNumericLiteral(str)) {
                return Float.valueOf(Float.parseFloat(str));
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }
}
