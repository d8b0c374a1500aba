package unnamed;

import com.solnezo.launcher.ai.model.ArgumentValue;

import io.ktor.server.http.content.PreCompressedKt;

import java.io.File;
import java.net.URL;
import java.nio.file.Path;

/**
 * Kinds 0–21 take a String and build a key/value argument set. Kinds 22–28 and any higher value
 * pass a URL, File or Path to PreCompressedKt. An argument of the wrong type for the kind throws
 * ClassCastException.
 */
public final class ConfigQueryFunction implements CompletionHandler2 {
    public final byte kind;

    public ConfigQueryFunction(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        // Several kinds give the same result: 0, 5 and 9; 1 and 6; 2 and 16; 3, 7, 14 and 17; 4
        // and 8. Editing one case does not change its twins.
        switch (this.kind) {
            case 0:
                return WindowUtils.singletonArgMap((String) obj, "com.android.vending", "packageName");
            case 1:
                return WindowUtils.singletonArgMap((String) obj, "main", "category");
            case 2:
                return WindowUtils.singletonArgMap((String) obj, "wifi", "category");
            case 3:
                return WindowUtils.singletonArgMap((String) obj, "random", "source");
            case 4:
                return WindowUtils.singletonArgMap((String) obj, "com.google.android.youtube.tv", "packageName");
            case 5:
                return WindowUtils.singletonArgMap((String) obj, "com.android.vending", "packageName");
            case 6:
                return WindowUtils.singletonArgMap((String) obj, "main", "category");
            case 7:
                return WindowUtils.singletonArgMap((String) obj, "random", "source");
            case 8:
                return WindowUtils.singletonArgMap((String) obj, "com.google.android.youtube.tv", "packageName");
            case 9:
                return WindowUtils.singletonArgMap((String) obj, "com.android.vending", "packageName");
            case 10:
                // Setting entries pair a key built from the input with a fixed boolean. Kinds 10
                // and 20 are the false and true forms of one key, and 19 and 18 of another.
                return gz1.X(new AliasEntry[]{new AliasEntry("key", CommonUtils.newStringValue((String) obj, "bottom_favorites_mode")), new AliasEntry("value", new ArgumentValue.BooleanValue(false))});
            case 11:
                return WindowUtils.singletonArgMap((String) obj, "system", "category");
            case 12:
                return WindowUtils.singletonArgMap((String) obj, "appearance", "category");
            case 13:
                return WindowUtils.singletonArgMap((String) obj, "security", "category");
            case 14:
                return WindowUtils.singletonArgMap((String) obj, "random", "source");
            case 15:
                return WindowUtils.singletonArgMap((String) obj, "bluetooth", "category");
            case 16:
                return WindowUtils.singletonArgMap((String) obj, "wifi", "category");
            case 17:
                return WindowUtils.singletonArgMap((String) obj, "random", "source");
            case 18:
                return gz1.X(new AliasEntry[]{new AliasEntry("key", CommonUtils.newStringValue((String) obj, "hide_top_categories")), new AliasEntry("value", new ArgumentValue.BooleanValue(true))});
            case 19:
                return gz1.X(new AliasEntry[]{new AliasEntry("key", CommonUtils.newStringValue((String) obj, "hide_top_categories")), new AliasEntry("value", new ArgumentValue.BooleanValue(false))});
            case 20:
                return gz1.X(new AliasEntry[]{new AliasEntry("key", CommonUtils.newStringValue((String) obj, "bottom_favorites_mode")), new AliasEntry("value", new ArgumentValue.BooleanValue(true))});
            case 21:
                return gz1.X(new AliasEntry[]{new AliasEntry("key", CommonUtils.newStringValue((String) obj, "show_system_stats")), new AliasEntry("value", new ArgumentValue.BooleanValue(true))});
            case 22:
                return null; // library case: ktor PreCompressedKt's static-content default lambda (R8-private, on URL); no public call is it, so nothing is done
            case 23:
                return null; // library case: ktor PreCompressedKt's static-content default lambda (R8-private, on File); no public call is it, so nothing is done
            case 24:
                return null; // library case: ktor PreCompressedKt's static-content default lambda (R8-private, on File); no public call is it, so nothing is done
            case 25:
                return null; // library case: ktor PreCompressedKt's static-content default lambda (R8-private, on File); no public call is it, so nothing is done
            case 26:
                return null; // library case: ktor PreCompressedKt's static-content default lambda (R8-private, on URL); no public call is it, so nothing is done
            case 27:
                return null; // library case: ktor PreCompressedKt's static-content default lambda (R8-private, on URL); no public call is it, so nothing is done
            case 28:
                return null; // library case: ktor PreCompressedKt's static-content default lambda (R8-private, on URL); no public call is it, so nothing is done
            // Every kind above 28 lands here and is cast to Path.
            default:
                return null; // library case: ktor PreCompressedKt's static-content default lambda (R8-private, on Path); no public call is it, so nothing is done
        }
    }
}
