package unnamed;

import com.solnezo.launcher.ai.model.ActiveScreen;
import com.solnezo.launcher.ai.model.ToolCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The phrase rules of the local understanding (the language's fixed rules, then the app launch
 * rules the app loader adds) and the results already matched, keyed by the normalized text.
 */
public final class AppListState implements ScreenSuggester {
    public final ArrayList<IntentPhraseRule> rules;
    public final HashMap<String, List> matchCache = new HashMap<>();

    public AppListState(List<IntentPhraseRule> rules) {
        this.rules = new ArrayList<>(rules);
    }

    /**
     * Lowercased with Locale.ROOT like the launch phrases, trimmed, runs of spaces made one.
     */
    public static String normalize(String text) {
        return text.toLowerCase(Locale.ROOT).trim().replaceAll("\\s+", " ");
    }

    /**
     * The rule whose phrase is the whole text wins (confidence 1.0); otherwise the rule with the
     * longest phrase found in the text as whole words (confidence 0.8). One intent at most.
     */
    @Override
    public final List suggestForScreen(String query, ActiveScreen activeScreen) {
        String text = normalize(query);
        List cached = matchCache.get(text);
        if (cached != null) {
            return cached;
        }
        IntentPhraseRule best = null;
        int bestLength = -1;
        boolean exact = false;
        for (IntentPhraseRule rule : new ArrayList<>(rules)) {
            for (String phrase : rule.phrases) {
                String p = normalize(phrase);
                if (p.isEmpty()) {
                    continue;
                }
                if (p.equals(text)) {
                    if (!exact || p.length() > bestLength) {
                        best = rule;
                        bestLength = p.length();
                        exact = true;
                    }
                } else if (!exact && p.length() > bestLength
                        && Pattern.compile("(^|\\s)" + Pattern.quote(p) + "($|\\s|[?.!,])").matcher(text).find()) {
                    best = rule;
                    bestLength = p.length();
                }
            }
        }
        List result;
        if (best == null) {
            result = Collections.emptyList();
        } else {
            ToolCommand command = new ToolCommand(best.toolId, best.buildArguments(text), Collections.emptyMap());
            result = Collections.singletonList(new ToolIntent(command, exact ? 1.0 : 0.8, best.priority));
        }
        matchCache.put(text, result);
        return result;
    }
}
