/*
 * Resolves the platform default charset and the SJIS charset once, when the class loads. Lookups
 * that throw UnsupportedCharsetException are caught, so the class still loads on runtimes that
 * lack these charsets.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CharsetHolder {
    public static final Charset PLATFORM_DEFAULT = Charset.defaultCharset();
    /**
     * Null when the runtime has no SJIS charset, so callers must check it before use.
     */
    public static final Charset SHIFT_JIS;

    static {
        Charset eucJp = null;
        Charset shiftJis = null;
        try {
            shiftJis = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException e) {
            // charset not available on this platform
        }
        // Assigned after the try rather than inside it because a static final field must be
        // assigned exactly once on every path.
        SHIFT_JIS = shiftJis;
        try {
            Charset.forName("GB2312");
        } catch (UnsupportedCharsetException e) {
            // charset not available on this platform
        }
        try {
            eucJp = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException e) {
            // charset not available on this platform
        }
        Charset sjis = SHIFT_JIS;
        if ((sjis == null || !sjis.equals(PLATFORM_DEFAULT)) && eucJp != null) {
            eucJp.equals(PLATFORM_DEFAULT);
        }
    }
}
