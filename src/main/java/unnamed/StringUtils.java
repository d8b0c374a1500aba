package unnamed;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import kotlin.text.StringsKt;

// Hands on to kotlin.text.StringsKt (contains, isBlank, split, startsWith, endsWith, substringAfterLast, take, takeLast, trim);
// isSignatureValid hands on to java.security (Play Billing purchase signature check).
public abstract class StringUtils {

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Kotlin's isNullOrBlank: null counts as blank.
     */
    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    /**
     * The last argument is the Kotlin default-argument mask of split(delimiters, ignoreCase, limit):
     * bit 2 leaves ignoreCase false, bit 4 leaves limit at 0 (no limit).
     */
    public static List<String> split(CharSequence text, String[] delimiters, int limit, int defaultsMask) {
        return StringsKt.split(text, delimiters, false, (defaultsMask & 4) != 0 ? 0 : limit);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static String substringAfterLast(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /**
     * The first n characters (Kotlin take).
     */
    public static String prefix(int n, String text) {
        return StringsKt.take(text, n);
    }

    /**
     * The last n characters (Kotlin takeLast).
     */
    public static String suffix(int n, String text) {
        return StringsKt.takeLast(text, n);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Kotlin trim, under the name one caller uses.
     */
    public static CharSequence sanitize(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Kotlin trim, under the name one caller uses.
     */
    public static CharSequence toBuilder(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Kotlin trim, under its obfuscated name.
     */
    public static CharSequence w1(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * The app's Google Play licence public key (base64 X.509 RSA). It is not in the source tree,
     * so it stays null here and no purchase signature verifies.
     */
    private static final String PURCHASE_PUBLIC_KEY = null;

    /**
     * Play Billing purchase check: true only when signature is a valid SHA1withRSA signature of
     * signedData (the purchase's original JSON) under the app's public key. Without the key, or
     * with empty data or signature, or a malformed key or signature, the purchase is refused.
     */
    public static boolean isSignatureValid(String signedData, String signature) {
        String key = PURCHASE_PUBLIC_KEY;
        if (key == null || key.isEmpty() || signedData == null || signedData.isEmpty()
                || signature == null || signature.isEmpty()) {
            return false;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
