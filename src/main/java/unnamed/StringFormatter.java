package unnamed;

import android.content.SharedPreferences;

// Grab-bag: outlined string concatenation (StringBuilder) and a SharedPreferences.Editor putString + apply.
public abstract class StringFormatter {

    public static String concat(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Writes one string and applies it asynchronously, as androidx.core's SharedPreferences.edit { } does.
     */
    public static void putString(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
