package unnamed;

import kotlin.collections.MapsKt;
import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

/**
 * Suggests a background change only for short requests that name a wallpaper and also contain a
 * change verb.
 */
public final class WallpaperIntentDetector implements ScreenSuggester {
    public final List wallpaperKeywords = ListUtils.listOf("arka plan", "duvar kagidi", "background", "wallpaper", "duvar kagidini");

    @Override
    public final List suggestForScreen(String str, ActiveScreen activeScreen) {
        str.getClass();
        String normalized = ListUtils.normalize(str);
        List<String> creationKeywords = ListUtils.listOf("video", "resim", "ciz", "yap", "olustur", "background make");
        // Inputs longer than 50 characters after normalization are ignored entirely.
        if (normalized.length() > 50) {
            return EmptyList.INSTANCE;
        }
        // Any creation word vetoes the suggestion. Matching is by substring, so "yap" also rejects
        // every longer word containing it.
        for (String keyword : creationKeywords) {
            if (StringUtils.contains(normalized, keyword, false)) {
                return EmptyList.INSTANCE;
            }
        }
        ArrayList<ToolIntent> arrayList = new ArrayList();
        // Only the first matching wallpaper keyword is considered.
        for (String keyword : (List<String>) this.wallpaperKeywords) {
            if (StringUtils.contains(normalized, keyword, false)) {
                if (StringUtils.contains(normalized, "degistir", false) || StringUtils.contains(normalized, "change", false) || StringUtils.contains(normalized, "siradaki", false) || StringUtils.contains(normalized, "guncelle", false) || StringUtils.contains(normalized, "yenile", false)) {
                    // A single intent with confidence 0.95 and SYSTEM_CONTROL priority.
                    arrayList.add(new ToolIntent(new ToolCommand(SolnezoToolId.CHANGE_BACKGROUND, FragmentTransactions.singletonMap("random", "source"), MapsKt.emptyMap()), 0.95d, IntentPriority.SYSTEM_CONTROL));
                }
                return arrayList;
            }
        }
        return arrayList;
    }
}
