/*
 * A two-argument function reference whose variant byte picks the check. Variant 0 tests a one-way
 * relation between two candidates, and any other variant hands an equivalence check to the bound
 * receiver.
 */
package unnamed;

public final class StrictSubtypeFunction extends FunctionReferenceBase implements Function2 {

    public final byte variant;

    public StrictSubtypeFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Candidate a = (Candidate) obj;
                Candidate candidate = (Candidate) obj2;
                ((CandidateComparator) this.receiver).getClass();
                // True only when the match holds from a to candidate but not back. Two candidates
                // that match each other give false, so a candidate is never strictly related to
                // itself.
                return Boolean.valueOf(ItemMatcher.DEFAULT.isEquivalentOrIdentical(a, candidate) && !ItemMatcher.DEFAULT.isEquivalentOrIdentical(candidate, a));
            }
            default: {
                Candidate a = (Candidate) obj;
                Candidate b = (Candidate) obj2;
                return Boolean.valueOf(((ItemEquivalenceChecker) this.receiver).isEquivalent(a, b));
            }
        }
    }
}
