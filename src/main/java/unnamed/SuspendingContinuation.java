/*
 * Continuation that stores its resume value and then re-enters execute with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public FlowSource context;
    public SuspendingContinuation(Continuation rawContinuation) {
        super(rawContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the other bits, so 2 becomes Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        return BaseMetadataHolder.execute(null, null, this);
    }
}
