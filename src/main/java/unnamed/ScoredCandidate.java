package unnamed;

/**
 * One search match: the feature, its running score and the stages that scored it ("EXACT_ID",
 * "KEYWORD", "FUZZY"..., with "+LEARNING", "+BOOST", "+GRAPH_CONTEXT" appended as boosts apply).
 */
public final class ScoredCandidate {
    public final FeatureNode feature;
    public double score;
    public String reason;

    public ScoredCandidate(FeatureNode feature, double score, String reason) {
        this.feature = feature;
        this.score = score;
        this.reason = reason;
    }
}
