/*
 * Turns one incoming String into a small argument map, with the map chosen by a variant byte fixed
 * at construction. Most cases pass the string with a constant pair of strings to
 * WindowUtils.singletonArgMap. Case 18 and the default case ignore the string and pass two
 * key/value entries to gz1.X instead. Several variants repeat the same pair, so different variant
 * numbers can give equal results.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ArgumentValue;

public final class ArgumentSupplier implements CompletionHandler2 {
    /**
     * Selects the switch case in invoke and never changes after construction.
     */
    public final byte variant;

    public ArgumentSupplier(byte variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        byte variant = this.variant;
        // The cast runs before the switch, so every variant, including 18 and the default, needs a
        // String or null argument; any other type throws ClassCastException.
        String from = (String) obj;
        switch (variant) {
            case 0:
                // Variants 0, 4, 9, 13, 17, 23 and 27 all give this same "random"/"source" result.
                // The other pairs ("com.google.android.youtube.tv"/"packageName",
                // "com.android.vending"/"packageName", "main"/"category") recur across the cases
                // in the same way.
                return WindowUtils.singletonArgMap(from, "random", "source");
            case 1:
                return WindowUtils.singletonArgMap(from, "com.google.android.youtube.tv", "packageName");
            case 2:
                return WindowUtils.singletonArgMap(from, "com.android.vending", "packageName");
            case 3:
                return WindowUtils.singletonArgMap(from, "main", "category");
            case 4:
                return WindowUtils.singletonArgMap(from, "random", "source");
            case 5:
                return WindowUtils.singletonArgMap(from, "com.google.android.youtube.tv", "packageName");
            case 6:
                return WindowUtils.singletonArgMap(from, "com.android.vending", "packageName");
            case 7:
                return WindowUtils.singletonArgMap(from, "main", "category");
            case 8:
                return WindowUtils.singletonArgMap(from, "security", "category");
            case 9:
                return WindowUtils.singletonArgMap(from, "random", "source");
            case 10:
                return WindowUtils.singletonArgMap(from, "com.google.android.youtube.tv", "packageName");
            case 11:
                return WindowUtils.singletonArgMap(from, "com.android.vending", "packageName");
            case 12:
                return WindowUtils.singletonArgMap(from, "main", "category");
            case 13:
                return WindowUtils.singletonArgMap(from, "random", "source");
            case 14:
                return WindowUtils.singletonArgMap(from, "com.google.android.youtube.tv", "packageName");
            case 15:
                return WindowUtils.singletonArgMap(from, "com.android.vending", "packageName");
            case 16:
                return WindowUtils.singletonArgMap(from, "main", "category");
            case 17:
                return WindowUtils.singletonArgMap(from, "random", "source");
            // Builds two AliasEntry items, "key" holding the string "hide_top_categories" and
            // "value" holding false, and hands them to gz1.X; the incoming string is not used
            // here.
            case 18: {
                AliasEntry[] aliasEntryArr = new AliasEntry[2];
                ArgumentValue.StringValue value = new ArgumentValue.StringValue("hide_top_categories");
                aliasEntryArr[0] = new AliasEntry("key", value);
                ArgumentValue.BooleanValue value1 = new ArgumentValue.BooleanValue(false);
                aliasEntryArr[1] = new AliasEntry("value", value1);
                return gz1.X(aliasEntryArr);
            }
            case 19:
                return WindowUtils.singletonArgMap(from, "com.google.android.youtube.tv", "packageName");
            case 20:
                return WindowUtils.singletonArgMap(from, "bluetooth", "category");
            case 21:
                return WindowUtils.singletonArgMap(from, "com.android.vending", "packageName");
            case 22:
                return WindowUtils.singletonArgMap(from, "main", "category");
            case 23:
                return WindowUtils.singletonArgMap(from, "random", "source");
            case 24:
                return WindowUtils.singletonArgMap(from, "com.google.android.youtube.tv", "packageName");
            case 25:
                return WindowUtils.singletonArgMap(from, "com.android.vending", "packageName");
            case 26:
                return WindowUtils.singletonArgMap(from, "main", "category");
            case 27:
                return WindowUtils.singletonArgMap(from, "random", "source");
            case 28:
                return WindowUtils.singletonArgMap(from, "com.google.android.youtube.tv", "packageName");
            // Catches every variant outside 0 to 28, such as 29 or any negative byte, and builds
            // the same two-entry shape with "bottom_favorites_mode" and true.
            default: {
                AliasEntry[] aliasEntryArr2 = new AliasEntry[2];
                ArgumentValue.StringValue value2 = new ArgumentValue.StringValue("bottom_favorites_mode");
                aliasEntryArr2[0] = new AliasEntry("key", value2);
                ArgumentValue.BooleanValue value3 = new ArgumentValue.BooleanValue(true);
                aliasEntryArr2[1] = new AliasEntry("value", value3);
                return gz1.X(aliasEntryArr2);
            }
        }
    }
}
