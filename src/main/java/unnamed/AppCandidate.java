package unnamed;

/**
 * One app that a spoken command may name: its package and a score that later sources can raise.
 */
public final class AppCandidate {
    public final String packageName;
    public double score;

    public AppCandidate(String packageName, double score) {
        this.packageName = packageName;
        this.score = score;
    }
}
