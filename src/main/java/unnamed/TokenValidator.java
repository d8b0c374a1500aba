package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenValidator {

    public static TokenValidator instance = null;
    /**
     * Matches exactly 39 characters: a literal A followed by 38 word characters or hyphens,
     * anchored at both ends.
     */
    public static final Pattern tokenPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

    public TokenValidator(ConfigSource configSource) {

    }

    // A token needs refreshing when it is missing or expires within the next hour.
    public final boolean needsRefresh(Token token) {
        // Both sides are in seconds, so issuedAt and expiresIn must be in seconds too.
        return TextUtils.isEmpty(token.value) || (token.issuedAt + token.expiresIn) < (System.currentTimeMillis() / 1000L + 3600L);
    }
}
