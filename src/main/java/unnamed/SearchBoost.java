package unnamed;

/**
 * One learned search boost of the AI learning store: a query that led to an app, how much it is
 * boosted, how many times it was chosen and when last. Stored in prefs under its query.
 */
public final class SearchBoost {
    public final String query;
    public final String packageName;
    public final double boost;
    public final int count;
    public final long time;
    // The prefs key the boost is stored under (and its key in LearningStore.boosts).
    public final String key;

    public SearchBoost(String query, String packageName, double boost, int count, long time) {
        this.query = query;
        this.packageName = packageName;
        this.boost = boost;
        this.count = count;
        this.time = time;
        this.key = query;
    }
}
