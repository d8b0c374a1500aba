/*
 * Builds the argument map of a matched phrase rule, with the byte kind fixed at construction
 * choosing the result; the user's text is passed on only in the kinds that call
 * WindowUtils.singletonArgMap, and the launcher-setting kinds ignore it.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ArgumentValue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Argument builders of the phrase rules, chosen by kind: an app to launch, a settings category, a
 * background source, or a launcher setting with the boolean the phrase asks for.
 */
public final class IntentPhraseHandlerB implements CompletionHandler2 {
    public final byte kind;

    public IntentPhraseHandlerB(byte kind) {
        this.kind = kind;
    }

    /**
     * Keeps insertion order, key first, then value; for example setting("show_ping_stats", true)
     * gives {key: "show_ping_stats", value: true}, and each call makes a new map.
     */
    private static Map setting(String key, boolean value) {
        Map map = new LinkedHashMap();
        map.put("key", new ArgumentValue.StringValue(key));
        map.put("value", new ArgumentValue.BooleanValue(value));
        return map;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        // Several kinds give equal results: 13 and 16, 14 and 17, 22 and 25, and 24, 26 and 29;
        // kind 23 turns ping stats off, while kind 22 gives a package name.
        switch (this.kind) {
            case 11:
                return setting("bottom_favorites_mode", false);
            case 12:
                return setting("show_system_stats", true);
            case 13:
                return setting("show_system_stats", false);
            case 14:
                return setting("show_row_titles", false);
            case 15:
                return setting("hide_top_categories", true);
            case 16:
                return setting("show_system_stats", false);
            case 17:
                return setting("show_row_titles", false);
            case 18:
                return setting("show_row_titles", true);
            case 19:
                return setting("show_traffic_stats", true);
            case 20:
                return setting("show_traffic_stats", false);
            case 21:
                return setting("show_ping_stats", true);
            case 23:
                return setting("show_ping_stats", false);
            case 22:
            case 25:
                return WindowUtils.singletonArgMap(text, "com.android.vending", "packageName");
            case 24:
            case 26:
            case 29:
                return WindowUtils.singletonArgMap(text, "com.google.android.youtube.tv", "packageName");
            case 27:
                return WindowUtils.singletonArgMap(text, "main", "category");
            case 28:
                return WindowUtils.singletonArgMap(text, "random", "source");
            // Any kind outside 11 to 29, including 0 to 10, gets the shared immutable empty map,
            // so a caller must not add to it.
            default:
                return Collections.emptyMap();
        }
    }
}
