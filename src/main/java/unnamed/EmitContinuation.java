/*
 * Continuation state for a suspended call to EmitTarget.emit: each resumption stores the result
 * and calls emit again, passing this object itself.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final EmitTarget owner;

    public EmitContinuation(EmitTarget owner, ResumableContinuation consumer) {
        super(consumer);
        this.owner = owner;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the low bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
