/*
 * Decides whether two candidates match by comparing their keys under a ComparisonContext built
 * fresh on each call from the default ScreenConfig. The two methods differ in the flag passed to
 * ChatSuspendHelper.create. The second method also returns true immediately when both keys are the
 * same object, without running the comparator.
 */
package unnamed;

public final class ItemEquivalenceChecker implements ItemMatcher {
    public final ScreenConfig theme = ScreenConfig.DEFAULT;
    public final ObjectCollector cache = new ObjectCollector(ObjectCollector.EMPTY);

    public final boolean isEquivalent(Candidate candidateA, Candidate candidateB) {
        // The two getClass calls reject a null candidate with NullPointerException before any
        // context is built.
        candidateA.getClass();
        candidateB.getClass();
        ComparisonContext context = ChatSuspendHelper.create(false, null, this.theme, 6);
        return DialogUtils.matches(context, candidateA.getKey(), candidateB.getKey());
    }

    public final boolean isEquivalentOrIdentical(Candidate candidateA, Candidate candidateB) {
        candidateA.getClass();
        candidateB.getClass();
        ComparisonContext context = ChatSuspendHelper.create(true, null, this.theme, 6);
        ItemKey keyA = candidateA.getKey();
        ItemKey keyB = candidateB.getKey();
        if (keyA == keyB) {
            return true;
        }
        return DialogUtils.comparator.compare(context, context.rule, keyA, keyB);
    }
}
