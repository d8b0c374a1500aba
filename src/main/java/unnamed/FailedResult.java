/*
 * Carries the non-null cause of a failure along with the int passed to OperationResult.
 */
package unnamed;

public final class FailedResult extends OperationResult {
    public final Throwable cause;

    public FailedResult(Throwable th, int i) {
        super(i);
        th.getClass();
        this.cause = th;
    }
}
