/*
 * Resolves free-form user text to one app record, trying progressively looser strategies and
 * returning the first hit with a confidence score, or null. An exact name, exact alias, two fixed
 * phrases and the alias index all score 1.0, and a cached alias match scores 0.98. A fuzzy
 * edit-distance match carries its own score, a name prefix scores 0.85 and a substring 0.8. The
 * static lists and maps are shared by all callers; refresh starts a background task on the class's
 * own coroutine scope, while match only reads this state and never fills it.
 */
package unnamed;

import com.solnezo.launcher.ai.model.DynamicAppInfo;
import com.solnezo.launcher.ai.model.DynamicAppMatchResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DynamicAppMatcher {
    public static final DynamicAppMatcher INSTANCE = new DynamicAppMatcher();
    /**
     * Starts as an empty list; the name, alias, phrase, fuzzy, prefix and substring steps all scan
     * whatever list is assigned here.
     */
    public static List apps = EmptyList.INSTANCE;
    public static final ConcurrentHashMap matchCache = new ConcurrentHashMap();
    /**
     * Keys are alias phrases and values are lists of apps; match takes the first app listed under
     * the longest key found inside the input.
     */
    public static final ConcurrentHashMap aliasIndex = new ConcurrentHashMap();
    /**
     * Keyed by normalized input text; gives an app to return at 0.98 when no exact or indexed
     * match exists.
     */
    public static final ConcurrentHashMap aliasMatches = new ConcurrentHashMap();
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers2.background.plus(ActionResult.newJob()));

    /**
     * Fires and forgets a sync task built from the given context builder, so it may return before
     * the task finishes and an immediate match can still see the old data.
     */
    public static void refresh(NexAiContextBuilder contextBuilder) {
        CoroutineUtils.launch(scope, null, new AppInfoSyncTask(contextBuilder, null, (byte) 2), 3);
    }

    public static DynamicAppMatchResult match(String userInput) {
        String normalized = CollectionUtils.normalizeText(userInput);

        if (StringUtils.isBlank(normalized)) {
            return null;
        }

        // Spaces are stripped so that "you tube" and "youtube" compare equal in the exact name and
        // alias checks.
        String compactInput = StringUtilsKt.replaceString(normalized, " ", "");

        DynamicAppInfo directMatch = null;
        for (DynamicAppInfo app : (List<DynamicAppInfo>) apps) {
            if (StringUtilsKt.replaceString(CollectionUtils.normalizeText(app.getDisplayName()), " ", "").equals(compactInput)) {
                directMatch = app;
                break;
            }
        }

        if (directMatch != null) {
            return new DynamicAppMatchResult(directMatch, 1.0d);
        }

        for (DynamicAppInfo app : (List<DynamicAppInfo>) apps) {
            List aliases = app.getAliases();
            if (aliases != null && aliases.isEmpty()) {
                continue;
            }
            Iterator it = aliases.iterator();
            while (it.hasNext()) {
                String alias = StringUtilsKt.replaceString(CollectionUtils.normalizeText((String) it.next()), " ", "");
                if (alias.equals(compactInput)) {
                    return new DynamicAppMatchResult(app, 1.0d);
                }
            }
        }

        // Either phrase anywhere in the input selects the app with one fixed package name,
        // provided that app is in the list.
        if (StringUtils.contains(normalized, "youtube music", false) || StringUtils.contains(normalized, "yt music", false)) {
            DynamicAppInfo ytMusicApp = null;
            for (DynamicAppInfo app : (List<DynamicAppInfo>) apps) {
                if (CollectionUtils.areEqual(app.getPackageName(), "com.google.android.apps.youtube.music")) {
                    ytMusicApp = app;
                    break;
                }
            }
            if (ytMusicApp != null) {
                return new DynamicAppMatchResult(ytMusicApp, 1.0d);
            }
        }

        Set<Map.Entry> aliasEntries = aliasIndex.entrySet();
        ArrayList matchedEntries = new ArrayList();
        // Collects every index key that occurs inside the input; for example, "open google maps"
        // matches both "maps" and "google maps", and the 11-character key wins below.
        for (Map.Entry entry : aliasEntries) {
            if (StringUtils.contains(normalized, (String) entry.getKey(), false)) {
                matchedEntries.add(entry);
            }
        }

        // Longest matching key wins; on equal length the first one is kept
        Map.Entry bestEntry = null;
        for (Object candidate : matchedEntries) {
            Map.Entry entry = (Map.Entry) candidate;
            if (bestEntry == null || ((String) bestEntry.getKey()).length() < ((String) entry.getKey()).length()) {
                bestEntry = entry;
            }
        }

        if (bestEntry != null) {
            return new DynamicAppMatchResult((DynamicAppInfo) CollectionUtilsKt.first((List) bestEntry.getValue()), 1.0d);
        }

        DynamicAppInfo cachedAliasMatch = (DynamicAppInfo) aliasMatches.get(normalized);
        if (cachedAliasMatch != null) {
            return new DynamicAppMatchResult(cachedAliasMatch, 0.98d);
        }

        // Compares the input with each display name, both spaced and compacted, and with each
        // alias, keeping the highest score; on a tie the earlier app is kept because the
        // comparison is strict.
        DynamicAppInfo bestFuzzyMatch = null;
        double bestFuzzyScore = 0.0d;

        for (DynamicAppInfo app : (List<DynamicAppInfo>) apps) {
            String displayName = CollectionUtils.normalizeText(app.getDisplayName());
            String compactDisplayName = StringUtilsKt.replaceString(displayName, " ", "");
            double nameSimilarity = Math.max(similarity(normalized, displayName), similarity(compactInput, compactDisplayName));
            
            if (nameSimilarity > bestFuzzyScore) {
                bestFuzzyScore = nameSimilarity;
                bestFuzzyMatch = app;
            }

            Iterator aliasIt = app.getAliases().iterator();
            while (aliasIt.hasNext()) {
                String alias = CollectionUtils.normalizeText((String) aliasIt.next());
                double aliasSimilarity = similarity(normalized, alias);
                if (aliasSimilarity > bestFuzzyScore) {
                    bestFuzzyScore = aliasSimilarity;
                    bestFuzzyMatch = app;
                }
            }
        }

        // Only scores of at least 0.65 count; for example, "camra" against "camera" needs one edit
        // over six characters, which gives 5/6 ≈ 0.83 and is accepted.
        if (bestFuzzyMatch != null && bestFuzzyScore >= 0.65d) {
            bestFuzzyMatch.getDisplayName();
            return new DynamicAppMatchResult(bestFuzzyMatch, bestFuzzyScore);
        }

        // Among apps whose name starts with the input, the one with the longest display name wins
        DynamicAppInfo prefixMatch = null;
        for (DynamicAppInfo app : (List<DynamicAppInfo>) apps) {
            if (StringUtilsKt.startsWithPrefix(CollectionUtils.normalizeText(app.getDisplayName()), normalized, false)) {
                // Lengths come from the raw display names; for example, input "cal" picks
                // "Calculator" (10) over "Calendar" (8).
                if (prefixMatch == null || prefixMatch.getDisplayName().length() < app.getDisplayName().length()) {
                    prefixMatch = app;
                }
            }
        }

        if (prefixMatch != null) {
            return new DynamicAppMatchResult(prefixMatch, 0.85d);
        }

        // As a last fallback, returns the first app in list order whose normalized name or any
        // alias contains the input.
        for (DynamicAppInfo app : (List<DynamicAppInfo>) apps) {
            String displayName = CollectionUtils.normalizeText(app.getDisplayName());
            if (StringUtils.contains(displayName, normalized, false)) {
                return new DynamicAppMatchResult(app, 0.8d);
            }

            List aliases = app.getAliases();
            if (aliases != null && aliases.isEmpty()) {
                continue;
            }
            Iterator aliasIt = aliases.iterator();
            while (aliasIt.hasNext()) {
                if (StringUtils.contains(CollectionUtils.normalizeText((String) aliasIt.next()), normalized, false)) {
                    return new DynamicAppMatchResult(app, 0.8d);
                }
            }
        }

        return null;
    }

    // Similarity in [0, 1] derived from the Levenshtein edit distance
    public static double similarity(String input, String target) {
        // Equal strings score 1 even when both are empty; if only one side is empty the score is
        // 0.
        if (input.equals(target)) {
            return 1.0d;
        }
        if (input.length() == 0 || target.length() == 0) {
            return 0.0d;
        }

        int maxLength = Math.max(input.length(), target.length());
        // dp[i][j] holds the edit distance between the first i characters of input and the first j
        // characters of target.
        int[][] dp = new int[input.length() + 1][];
        for (int i = 0; i <= input.length(); i++) {
            dp[i] = new int[target.length() + 1];
        }
        
        int endI = input.length();
        for (int i = 0; i <= endI; i++) {
            int endJ = target.length();
            for (int j = 0; j <= endJ; j++) {
                if (i == 0) {
                    dp[i][j] = j;
                } else if (j == 0) {
                    dp[i][j] = i;
                } else {
                    int substitutionCost = (input.charAt(i - 1) == target.charAt(j - 1)) ? 0 : 1;
                    dp[i][j] = Math.min(dp[i - 1][j] + 1, 
                        Math.min(dp[i][j - 1] + 1, dp[i - 1][j - 1] + substitutionCost));
                }
            }
        }

        // The distance is scaled by the longer length: "kitten" against "sitting" has distance 3
        // and length 7, so the score is (7 - 3) / 7 ≈ 0.57.
        return ((double) (maxLength - dp[input.length()][target.length()])) / ((double) maxLength);
    }
}
