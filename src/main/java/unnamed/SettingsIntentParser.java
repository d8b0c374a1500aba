package unnamed;

import kotlin.collections.MapsKt;
import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.ArgumentValue;
import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Turns an utterance into at most two tool intents: one opening a settings category and one
 * toggling a boolean setting.
 */
public final class SettingsIntentParser implements ScreenSuggester
{
    public final Map categoryKeywords;
    public final List settingWords;

    @Override
    public final List suggestForScreen(String utterance, ActiveScreen screen) {
        final String normalizeTurkishText = CollectionUtils.normalizeText(utterance);
        final ArrayList list = new ArrayList();
        // Mentions of icons, cards or corners are layout tweaks, not a request to open settings
        final boolean b2 = StringUtils.contains(normalizeTurkishText, "simge", false)
                || StringUtils.contains(normalizeTurkishText, "kart", false)
                || StringUtils.contains(normalizeTurkishText, "kose", false);
        final List settingWords = this.settingWords;
        settingWordSearch: {
            if (!settingWords.isEmpty()) {
                final Iterator iterator = settingWords.iterator();
                Pattern pattern;
                do {
                    if (!iterator.hasNext()) {
                        break settingWordSearch;
                    }
                    // Matching is on word boundaries, so "ayar" does not match inside "ayarlari".
                    // Both forms are listed for that reason.
                    pattern = Pattern.compile("\\b" + (String) iterator.next() + "\\b");
                }
                while (!pattern.matcher(normalizeTurkishText).find());
                // Opening settings needs a setting word and none of the layout words above.
                if (!b2) {
                    // Falls back to "main". Otherwise the first category, in map iteration order,
                    // with a matching keyword wins.
                    String s = "main";
                    final Iterator iterator2 = this.categoryKeywords.entrySet().iterator();
                    categorySearch:
                    while (iterator2.hasNext()) {
                        final Map.Entry entry = (Map.Entry) iterator2.next();
                        final List list2 = (List) entry.getValue();
                        if (list2 != null && list2.isEmpty()) {
                            continue;
                        }
                        final Iterator iterator3 = list2.iterator();
                        while (iterator3.hasNext()) {
                            if (Pattern.compile("\\b" + (String) iterator3.next() + "\\b").matcher(normalizeTurkishText).find()) {
                                s = (String) entry.getKey();
                                break categorySearch;
                            }
                        }
                    }
                    // Confidence 0.9 is higher than the 0.85 given to a setting toggle below.
                    list.add(new ToolIntent(new ToolCommand(SolnezoToolId.OPEN_SETTINGS, FragmentTransactions.argumentMapOf(s, "category"), MapsKt.emptyMap()), 0.9, IntentPriority.SYSTEM_CONTROL));
                }
            }
        }
        // These are plain substring tests, unlike the word-boundary search above, so "ac" also
        // matches inside longer words.
        if (StringUtils.contains(normalizeTurkishText, "goster", false) || StringUtils.contains(normalizeTurkishText, "gizle", false) || StringUtils.contains(normalizeTurkishText, "ac", false) || StringUtils.contains(normalizeTurkishText, "kapat", false)) {
            boolean b3;
            // The show verbs are checked first, so a text holding both "goster" and "kapat" counts
            // as showing.
            if (!StringUtils.contains(normalizeTurkishText, "goster", false) && !StringUtils.contains(normalizeTurkishText, "ac", false)) {
                b3 = false;
            }
            else {
                b3 = true;
            }
            String settingKey;
            // Checks run in order, so "kategori" wins over icon-name or title wording in the same
            // utterance.
            if (containsKeyword(normalizeTurkishText, CollectionUtils.singletonList("kategori"))) {
                settingKey = "hide_top_categories";
            }
            else if (containsKeyword(normalizeTurkishText, CollectionUtils.singletonList("simge")) && (containsKeyword(normalizeTurkishText, CollectionUtils.listOf(new String[] { "isim", "ad" })) || StringUtils.contains(normalizeTurkishText, "adlar", false))
                    || containsKeyword(normalizeTurkishText, CollectionUtils.singletonList("icon")) && containsKeyword(normalizeTurkishText, CollectionUtils.singletonList("name"))) {
                settingKey = "show_app_names";
            }
            else if (containsKeyword(normalizeTurkishText, CollectionUtils.listOf(new String[] { "baslik", "satir" })) || containsKeyword(normalizeTurkishText, CollectionUtils.singletonList("isim"))) {
                settingKey = "show_row_titles";
            }
            else {
                settingKey = null;
            }
            // If no setting is recognised, no update intent is added, even when a show or hide
            // verb was found.
            if (settingKey != null) {
                // "hide_*" settings are inverted: showing means turning them off
                final boolean b;
                if (!StringUtilsKt.startsWithPrefix(settingKey, "hide", false)) {
                    b = b3;
                }
                else {
                    b = !b3;
                }
                // Example: "kategorileri goster" gives key hide_top_categories with value false.
                list.add(new ToolIntent(new ToolCommand(SolnezoToolId.UPDATE_SETTING, gz1.X(new AliasEntry[] { new AliasEntry("key", new ArgumentValue.StringValue(settingKey)), new AliasEntry("value", new ArgumentValue.BooleanValue(b)) }), MapsKt.emptyMap()), 0.85, IntentPriority.SYSTEM_CONTROL));
            }
        }
        return list;
    }

    /**
     * Keywords are normalized like the utterance and matched as substrings anywhere in s. An empty
     * list gives false.
     */
    public static final boolean containsKeyword(final String s, final List list) {
        if (!list.isEmpty()) {
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (StringUtils.contains(s, CollectionUtils.normalizeText((String) iterator.next()), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public SettingsIntentParser() {
        // These words go into the patterns as written, not normalized, so they must already be in
        // the normalized form of the text.
        this.settingWords = CollectionUtils.listOf(new String[] { "ayar", "kurulum", "settings", "setup", "denetimi", "kontrolu", "yapilandirma", "ayarlari" });
        // Multi-word keywords such as "arka plan" match only with exactly that spacing.
        this.categoryKeywords = gz1.X(new AliasEntry[] { new AliasEntry("wifi", CollectionUtils.listOf(new String[] { "wifi", "kablosuz", "internet", "baglanti", "ag" })), new AliasEntry("bluetooth", CollectionUtils.listOf(new String[] { "bluetooth", "mavi dis", "kulaklik", "hoparlor" })), new AliasEntry("appearance", CollectionUtils.listOf(new String[] { "ekran", "goruntu", "parlaklik", "arka plan", "duvar kagidi", "tema", "stil" })), new AliasEntry("apps", CollectionUtils.listOf(new String[] { "uygulama", "program", "yuklu" })), new AliasEntry("security", CollectionUtils.listOf(new String[] { "guvenlik", "ebeveyn", "yetiskin", "cocuk", "kilidi", "pin", "sifre" })), new AliasEntry("tools", CollectionUtils.listOf(new String[] { "arac", "hiz", "temizle", "yedek", "backup", "depolama" })), new AliasEntry("about", CollectionUtils.listOf(new String[] { "hakkinda", "versiyon", "surum" })), new AliasEntry("system", CollectionUtils.listOf(new String[] { "sistem", "cihaz", "android", "gelistirici" })) });
    }
}
