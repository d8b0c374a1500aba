/*
 * Turns normalized command text into scored tool intents for launching, pinning or unpinning apps.
 * suggestForScreen decides from keyword checks which intents apply, and both kinds rely on
 * bestMatch. bestMatch strips command words and one trailing suffix letter from the text. It then
 * gathers candidates from the alias catalog, the dynamic app index and the learning store, and
 * keeps the highest score. For a pin command, a folder named in the text ends the search before
 * any app lookup.
 */
package unnamed;

import com.solnezo.launcher.FolderData;
import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.ArgumentValue;
import com.solnezo.launcher.ai.model.DynamicAppMatchResult;
import com.solnezo.launcher.ai.model.IntentPriority;
import com.solnezo.launcher.ai.model.SolnezoToolId;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Resolves command text into scored {@link ToolCommand} intents.
 *
 * Sources for app matching:
 *  1. {@link AppCatalog} — alias lookup
 *  2. {@link DynamicAppMatcher} — dynamic app index
 *  3. {@link LearningStore} — learned aliases
 */
public final class VoiceCommandResolver implements ScreenSuggester {

    /**
     * Returns the top candidate, or null when the stripped query is blank or no source matches.
     * Open, favorite-add and favorite-remove words are removed only as whole words,
     * case-insensitively, and Pattern.quote keeps regex characters in them literal.
     */
    public static AppCandidate bestMatch(String lowerInput) {
        String query = lowerInput;
        for (String s : (List<String>) VoiceCommandWords.openWords) query = Pattern.compile("(?i)\\b" + Pattern.quote(s) + "\\b").matcher(query).replaceAll("");
        for (String s : (List<String>) VoiceCommandWords.favoriteAddWords) query = Pattern.compile("(?i)\\b" + Pattern.quote(s) + "\\b").matcher(query).replaceAll("");
        for (String s : (List<String>) VoiceCommandWords.favoriteRemoveWords) query = Pattern.compile("(?i)\\b" + Pattern.quote(s) + "\\b").matcher(query).replaceAll("");
        // Strip a trailing single-letter suffix, with or without a preceding space
        query = Pattern.compile("\\s+[\u0131iu\u00FC]\\s*$").matcher(query).replaceAll("");
        // Also drops one such letter fused to the final word, e.g. "abcu" becomes "abc"; only the
        // last letter goes, so "abcuu" becomes "abcu".
        query = Pattern.compile("[\u0131iu\u00FC]\\s*$").matcher(query).replaceAll("");
        query = StringUtils.trim(query).toString();
        // Text made only of command words yields null before any source is queried.
        if (StringUtils.isBlank(query)) return null;

        List<AppCandidate> results = new ArrayList<>();

        // ── Source 1: Built-in alias catalog ║ score 0.9
        AppMatchResult cb = AppCatalog.matchApp(query);
        if (cb != null) {
            // Source weights rank an equally confident catalog hit above an index hit: confidence
            // 1.0 scores 0.9 here against 0.85 below.
            results.add(new AppCandidate(cb.packageName, cb.confidence * 0.9));
        }

        // ── Source 2: Dynamic app index ║ score 0.85
        DynamicAppMatchResult dm = DynamicAppMatcher.match(query);
        if (dm != null) {
            results.add(new AppCandidate(dm.getApp().getPackageName(), dm.getConfidence() * 0.85));
        }

        // ── Source 3: LearningStore ║ boost Source 1/2 hit, or add new candidate
        AliasEntry alias = LearningStore.findAlias(query);
        if (alias != null) {
            // The alias pairs a package name (first) with a confidence (second).
            String pkg      = (String) alias.first;
            double aliasConf = ((Number) alias.second).doubleValue();
            AppCandidate sourceHit = null;
            for (AppCandidate r : results) {
                // Only the first candidate with the same package is boosted.
                if (CollectionUtils.areEqual(r.packageName, pkg)) {
                    sourceHit = r;
                    break;
                }
            }
            if (sourceHit != null) {
                // Example: a catalog hit at 0.9 with alias confidence 0.8 rises to min(1.0, 0.98)
                // = 0.98; the cap keeps scores at or below 1.0.
                sourceHit.score = Math.min(1.0, sourceHit.score + aliasConf * 0.1);
            } else {
                // A learned alias alone starts at 0.4, e.g. confidence 0.8 gives 0.56, below a
                // full-confidence source hit.
                results.add(new AppCandidate(pkg, 0.4 + aliasConf * 0.2));
            }
        }

        AppCandidate best = null;
        for (AppCandidate r : results) {
            // The strict comparison keeps the earliest candidate on ties, so at equal scores the
            // order is catalog, then index, then learned alias.
            if (best == null || Double.compare(best.score, r.score) < 0) best = r;
        }
        return best;
    }

    @Override
    public final List<ToolIntent> suggestForScreen(String input, ActiveScreen activeScreen) {
        // All keyword checks and both bestMatch calls work on this normalized text, not the raw
        // input.
        String original = CollectionUtils.normalizeText(input);
        List<ToolIntent> result = new ArrayList<>();
        
        boolean appMatch = false;
        for (String name : (List<String>) VoiceCommandWords.openWords) {
            String quoted = Pattern.quote(name);
            Pattern allowPattern = Pattern.compile("(?i)\\b" + quoted + "\\b");
            // Word boundaries stop an open word from matching inside a longer word.
            if (allowPattern.matcher(original).find()) {
                appMatch = true;
                break;
            }
        }
        // Without an open word, a leading "ac " or "baslat " also counts; the trailing space
        // requires a following word.
        if (!appMatch && (StringUtils.startsWith(original, "ac ", false) || StringUtils.startsWith(original, "baslat ", false))) {
            appMatch = true;
        }
        
        // These are substring checks, so a folder keyword inside a longer word also blocks the
        // launch intent.
        boolean folderKeyword = StringUtils.contains(original, "klasor", false) || StringUtils.contains(original, "tasi", false) || StringUtils.contains(original, "koy", false) || StringUtils.contains(original, "ekle", false) || StringUtils.contains(original, "cikar", false) || StringUtils.contains(original, "sil", false);

        // A launch needs an open word, no folder keyword, and ToolIntentMatcher's confirmation for
        // LAUNCH_APP.
        if (appMatch && !folderKeyword && ToolIntentMatcher.isToolCommand(original, SolnezoToolId.LAUNCH_APP)) {
            AppCandidate bm = bestMatch(original);
            if (bm != null) {
                // The launch intent uses the candidate's score unchanged as its confidence.
                result.add(new ToolIntent(
                        new ToolCommand(
                                SolnezoToolId.LAUNCH_APP,
                                Collections.singletonMap("packageName",
                                        new ArgumentValue.StringValue(bm.packageName)),
                                Collections.emptyMap()
                        ),
                        bm.score,
                        IntentPriority.APP_LAUNCH
                ));
            }
        }

        // Pin/unpin: a folder named in the text takes precedence over an app match.
        if (StringUtils.contains(original, "favori", false) || StringUtils.contains(original, "sabitle", false) || StringUtils.contains(original, "pin", false)) {
            // Unpin if any favorite-remove word, or "cikar" or "sil", appears as a substring;
            // otherwise pin.
            boolean isUnpin = false;
            for (String w : (List<String>) VoiceCommandWords.favoriteRemoveWords) {
                if (StringUtils.contains(original, w, false)) {
                    isUnpin = true;
                    break;
                }
            }
            if (!isUnpin && (StringUtils.contains(original, "cikar", false) || StringUtils.contains(original, "sil", false))) isUnpin = true;

            SolnezoToolId toolType = isUnpin ? SolnezoToolId.UNPIN_APP : SolnezoToolId.PIN_APP;

            FolderData findFolder = FolderRegistry.findFolder(original);
            if (findFolder != null) {
                // Folder pins get a fixed 0.95 and put the folder id under the packageName key.
                result.add(new ToolIntent(
                        new ToolCommand(
                                toolType,
                                Collections.singletonMap("packageName",
                                        (ArgumentValue) new ArgumentValue.StringValue(findFolder.getId())),
                                Collections.emptyMap()
                        ),
                        0.95,
                        IntentPriority.APP_LAUNCH
                ));
                // Returning here skips the app lookup for the pin, but a launch intent added above
                // stays in the list.
                return result;
            }
            AppCandidate bm = bestMatch(original);
            if (bm != null) {
                // App pins score 90% of the match score, e.g. 0.9 becomes 0.81.
                result.add(new ToolIntent(
                        new ToolCommand(
                                toolType,
                                Collections.singletonMap("packageName",
                                        (ArgumentValue) new ArgumentValue.StringValue(bm.packageName)),
                                Collections.emptyMap()
                        ),
                        bm.score * 0.9,
                        IntentPriority.APP_LAUNCH
                ));
            }
        }

        // The list may be empty, or hold a launch intent, a pin or unpin intent, or a launch
        // followed by a pin.
        return result;
    }
}
