package unnamed;

/** A capability with the score matchQuery gave it and the tier names that produced the score. */
public final class ScoredCapability {
    public final Capability capability;
    public final double score;
    public final String reason;

    public ScoredCapability(Capability capability, double score, String reason) {
        this.capability = capability;
        this.score = score;
        this.reason = reason;
    }
}
