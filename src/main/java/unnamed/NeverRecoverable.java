/*
 * A CompletableState whose handles method returns false for every Throwable it receives.
 */
package unnamed;

public final class NeverRecoverable extends CompletableState {
    @Override
    public final boolean handles(Throwable exception) {
        return false;
    }

    public NeverRecoverable(ScopedJob scopedJob) {
        super(scopedJob);
    }
}
