package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The AI learning store: learned search boosts in memory, keyed by query, and the LauncherPrefs
 * they are kept in, once set.
 */
public final class LearningStore {
    public static final ConcurrentHashMap<String, SearchBoost> boosts = new ConcurrentHashMap<>();
    public static volatile LauncherPrefs launcherPrefs;

    private LearningStore() {
    }

    // The learned app for a query as (package, boost), or null when nothing was learned for it.
    public static AliasEntry findAlias(String query) {
        SearchBoost boost = boosts.get(query);
        if (boost == null) {
            return null;
        }
        return new AliasEntry(boost.packageName, boost.boost);
    }

    // The catalog's learning-store setup
    /** Keeps learnings in launcherPrefs from now on and loads the boosts it already holds. */
    public static void init(LauncherPrefs prefs) {
        launcherPrefs = prefs;
        for (SearchBoost boost : prefs.loadSearchBoosts()) {
            boosts.put(boost.key, boost);
        }
    }
}
