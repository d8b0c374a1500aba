package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The assistant's usage statistics: the behaviour LauncherPrefs it keeps them in (set by track),
 * the per-app usage counts and the recent apps in memory. The clear-learning tool empties all three.
 */
public final class UsageStatsStore {
    public static final UsageStatsStore instance = new UsageStatsStore();
    public static volatile LauncherPrefs prefs;
    public static final ConcurrentHashMap<String, Integer> usageStats = new ConcurrentHashMap<>();
    public static final CopyOnWriteArrayList<String> recentApps = new CopyOnWriteArrayList<>();

    private UsageStatsStore() {
    }

    /** From now on usage is kept in launcherPrefs. */
    public final void track(LauncherPrefs launcherPrefs) {
        prefs = launcherPrefs;
    }
}
