package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import java.util.Locale;

// The app's own language helper over the "app_language" preference; hands on to java.util.Locale and
// Context.createConfigurationContext.
public abstract class HexUtils {

    /**
     * "system" is the device's first locale; any other value is a language tag such as "tr" or "zh-TW".
     */
    public static Locale resolveLocale(Context context, String lang) {
        if (lang.equals("system")) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return Locale.forLanguageTag(lang);
    }

    /**
     * The same as resolveLocale, under the name one caller uses.
     */
    public static Locale getStoredLanguage(Context context, String lang) {
        return resolveLocale(context, lang);
    }

    /**
     * The stored "app_language" code, "system" when unset, with "system" turned into the device's language.
     */
    public static String getLanguage(Context context) {
        String lang = context.getSharedPreferences("solnezo_prefs", 0).getString("app_language", "system");
        if (lang == null) {
            lang = "system";
        }
        if (lang.equals("system")) {
            return resolveLocale(context, lang).getLanguage();
        }
        return lang;
    }

    /**
     * The same as getLanguage, under the name one caller uses.
     */
    public static String languageCode(Context context) {
        return getLanguage(context);
    }

    /**
     * A context whose configuration carries the stored language, as SettingsActivity.attachBaseContext builds it.
     */
    public static Context localize(Context context) {
        String lang = context.getSharedPreferences("solnezo_prefs", 0).getString("app_language", "system");
        if (lang == null) {
            lang = "system";
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(resolveLocale(context, lang));
        return context.createConfigurationContext(config);
    }
}
