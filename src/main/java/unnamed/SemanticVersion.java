/*
 * Immutable major.minor.patch triple compared by all three parts; its text form drops a zero
 * patch.
 */
package unnamed;

public final class SemanticVersion {
    /**
     * 256.256.256 is the largest version constant defined here.
     */
    public static final SemanticVersion MAX_VERSION = new SemanticVersion(256, 256, 256);
    public final int major;
    public final int minor;
    public final int patch;

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SemanticVersion)) {
            return false;
        }
        SemanticVersion semanticVersion = (SemanticVersion) obj;
        if (this.major != semanticVersion.major || this.minor != semanticVersion.minor || this.patch != semanticVersion.patch) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds major times 31 and minor through CommonUtils.hashCombine and adds the patch hash,
        // so equal triples hash the same.
        return Integer.hashCode(this.patch) + CommonUtils.hashCombine(this.minor, Integer.hashCode(this.major) * 31, 31);
    }

    @Override
    public final String toString() {
        // 1.4.2 prints as "1.4.2", while 1.4.0 prints as "1.4".
        if (this.patch != 0) {
            return this.major + "." + this.minor + "." + this.patch;
        }
        return this.major + "." + this.minor;
    }
}
