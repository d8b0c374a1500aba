/*
 * Maps a scene string to an argument map, with the kind byte fixed at construction choosing which
 * key and literal value are attached. Most kinds call WindowUtils.singletonArgMap with the scene
 * plus one fixed value and key name. Kind 7 ignores the scene and builds a two-entry map instead.
 * Many kinds share the same result, so the byte matters only through the groups noted below.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ArgumentValue;

public final class StringQueryFunction implements CompletionHandler2 {
    public final byte kind;

    public StringQueryFunction(byte b) {
        this.kind = b;
    }

    @Override // unnamed.CompletionHandler2
    public final Object invoke(Object obj) {
        byte b = this.kind;
        // The cast happens before the switch, so a non-String argument throws ClassCastException
        // for every kind, including 7, which does not use the scene.
        String scene = (String) obj;
        switch (b) {
            case 0:
                // Kinds 0, 5, 10, 14, 19, 23 and 28 give packageName com.android.vending. Kinds 3,
                // 9, 13, 18, 22 and 26 give packageName com.google.android.youtube.tv. Kinds 2, 8,
                // 12, 17, 21 and 25 give source random.
                return WindowUtils.singletonArgMap(scene, "com.android.vending", "packageName");
            case 1:
                // Category main comes from kinds 1, 6, 11, 15, 16, 20 and 24 and from the default
                // branch. Only kind 4 gives system, and only kind 27 gives appearance.
                return WindowUtils.singletonArgMap(scene, "main", "category");
            case 2:
                return WindowUtils.singletonArgMap(scene, "random", "source");
            case 3:
                return WindowUtils.singletonArgMap(scene, "com.google.android.youtube.tv", "packageName");
            case 4:
                return WindowUtils.singletonArgMap(scene, "system", "category");
            case 5:
                return WindowUtils.singletonArgMap(scene, "com.android.vending", "packageName");
            case 6:
                return WindowUtils.singletonArgMap(scene, "main", "category");
            case 7:
                // Two entries: key show_row_titles and value true, wrapped as StringValue and
                // BooleanValue.
                return gz1.X(new AliasEntry[]{new AliasEntry("key", new ArgumentValue.StringValue("show_row_titles")), new AliasEntry("value", new ArgumentValue.BooleanValue(true))});
            case 8:
                return WindowUtils.singletonArgMap(scene, "random", "source");
            case 9:
                return WindowUtils.singletonArgMap(scene, "com.google.android.youtube.tv", "packageName");
            case 10:
                return WindowUtils.singletonArgMap(scene, "com.android.vending", "packageName");
            case 11:
                return WindowUtils.singletonArgMap(scene, "main", "category");
            case 12:
                return WindowUtils.singletonArgMap(scene, "random", "source");
            case 13:
                return WindowUtils.singletonArgMap(scene, "com.google.android.youtube.tv", "packageName");
            case 14:
                return WindowUtils.singletonArgMap(scene, "com.android.vending", "packageName");
            case 15:
                return WindowUtils.singletonArgMap(scene, "main", "category");
            case 16:
                return WindowUtils.singletonArgMap(scene, "main", "category");
            case 17:
                return WindowUtils.singletonArgMap(scene, "random", "source");
            case 18:
                return WindowUtils.singletonArgMap(scene, "com.google.android.youtube.tv", "packageName");
            case 19:
                return WindowUtils.singletonArgMap(scene, "com.android.vending", "packageName");
            case 20:
                return WindowUtils.singletonArgMap(scene, "main", "category");
            case 21:
                return WindowUtils.singletonArgMap(scene, "random", "source");
            case 22:
                return WindowUtils.singletonArgMap(scene, "com.google.android.youtube.tv", "packageName");
            case 23:
                return WindowUtils.singletonArgMap(scene, "com.android.vending", "packageName");
            case 24:
                return WindowUtils.singletonArgMap(scene, "main", "category");
            case 25:
                return WindowUtils.singletonArgMap(scene, "random", "source");
            case 26:
                return WindowUtils.singletonArgMap(scene, "com.google.android.youtube.tv", "packageName");
            case 27:
                return WindowUtils.singletonArgMap(scene, "appearance", "category");
            case 28:
                return WindowUtils.singletonArgMap(scene, "com.android.vending", "packageName");
            default:
                // Any byte not listed above, including 29 and higher and all negative values,
                // lands here.
                return WindowUtils.singletonArgMap(scene, "main", "category");
        }
    }
}
