/*
 * Three type variances, each with a label returned by toString and a flag that only IN_VARIANCE
 * leaves false.
 */
package unnamed;

public enum TypeVariance {
    INVARIANT("", true),
    IN_VARIANCE("in", false),
    OUT_VARIANCE("out", true);

    public final String label;
    public final boolean allowsInOutPositions;

    TypeVariance(String label, boolean allowsInOutPositions) {
        this.label = label;
        this.allowsInOutPositions = allowsInOutPositions;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
