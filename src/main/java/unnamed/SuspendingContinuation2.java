/*
 * Continuation for CoroutineFunction.execute. On resume it stores the result, sets the sign bit of
 * label to mark the call as a resumption, and re-enters execute with this same continuation.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {
    public final CoroutineFunction function;
    public Object result;
    public CategoryIndexHolder holder;
    public int label;

    public SuspendingContinuation2(CoroutineFunction function, ContinuationBase continuationBase) {
        super(continuationBase);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.function.execute(null, false, this);
    }
}
