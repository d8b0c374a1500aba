package unnamed;

// Hands on to android.content.pm.ApplicationInfo's category numbers, refined from the app's label and package name.

import android.content.pm.ApplicationInfo;

import java.util.Locale;

/**
 * The home screen category of an app with no saved custom_category_&lt;pkg&gt;: the category the app
 * declares, or, when it declares none, the one its label or package name names. 100 is the
 * launcher's own "network" category; -1 is "other".
 */
public final class AppCategoryResolver {
    public static final int CATEGORY_NETWORK = 100;

    private static final String[] NETWORK_WORDS = {"vpn", "wifi", "wi-fi", "speedtest", "speed test", "network", "proxy"};
    private static final String[] VIDEO_WORDS = {"video", "movie", "film", "player", "stream", "iptv", "youtube", "netflix", "kodi", "plex"};
    private static final String[] AUDIO_WORDS = {"music", "audio", "radio", "podcast", "spotify", "muzik"};
    private static final String[] GAME_WORDS = {"game", "games", "oyun"};
    private static final String[] SOCIAL_WORDS = {"social", "chat", "messenger", "facebook", "instagram", "twitter", "tiktok", "whatsapp", "telegram"};
    private static final String[] NEWS_WORDS = {"news", "haber"};
    private static final String[] TOOLS_WORDS = {"file", "files", "manager", "browser", "downloader", "settings", "cleaner", "explorer", "tool"};

    private AppCategoryResolver() {
    }

    public static int resolve(int declaredCategory, String label, String packageName) {
        String text = (label + " " + packageName).toLowerCase(Locale.ROOT);
        // Network tools have no ApplicationInfo category of their own, so they are found by name first.
        if (containsAny(text, NETWORK_WORDS)) {
            return CATEGORY_NETWORK;
        }
        if (declaredCategory != ApplicationInfo.CATEGORY_UNDEFINED) {
            return declaredCategory;
        }
        if (containsAny(text, GAME_WORDS)) {
            return ApplicationInfo.CATEGORY_GAME;
        }
        if (containsAny(text, AUDIO_WORDS)) {
            return ApplicationInfo.CATEGORY_AUDIO;
        }
        if (containsAny(text, VIDEO_WORDS)) {
            return ApplicationInfo.CATEGORY_VIDEO;
        }
        if (containsAny(text, SOCIAL_WORDS)) {
            return ApplicationInfo.CATEGORY_SOCIAL;
        }
        if (containsAny(text, NEWS_WORDS)) {
            return ApplicationInfo.CATEGORY_NEWS;
        }
        if (containsAny(text, TOOLS_WORDS)) {
            return ApplicationInfo.CATEGORY_PRODUCTIVITY;
        }
        return ApplicationInfo.CATEGORY_UNDEFINED;
    }

    private static boolean containsAny(String text, String[] words) {
        for (String word : words) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
