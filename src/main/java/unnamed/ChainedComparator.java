package unnamed;

import java.util.Comparator;

/**
 * A comparator followed by a tie-break (Kotlin's thenBy / thenByDescending): the first
 * comparator decides, and only its ties go to the tie-break that the kind picks. Kind 3: search
 * candidates (ScoredCandidate), the feature with the higher priority first. Kind 4: search
 * candidates, by feature id.
 */
public final class ChainedComparator implements Comparator<Object> {
    public final Comparator first;
    public final byte kind;

    public ChainedComparator(Comparator first, byte kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = this.first.compare(a, b);
        if (result != 0) {
            return result;
        }
        switch (this.kind) {
            case 3:
                return Comparisons.compareValues(((ScoredCandidate) b).feature.priority, ((ScoredCandidate) a).feature.priority);
            default:
                return Comparisons.compareValues(((ScoredCandidate) a).feature.id, ((ScoredCandidate) b).feature.id);
        }
    }
}
