/*
 * Holds the resume state for one suspending call: the body it belongs to, the last result and a
 * label, with invokeSuspend handing control back to the body.
 */
package unnamed;

public final class SuspendStateMachine2 extends ContinuationBase {
    public final CoroutineFunction body;
    public Object result;
    public int label;
    public CoroutineFunction stateOwner;
    public CoroutineScopeHolder context;

    public SuspendStateMachine2(CoroutineFunction coroutineFunction, ContinuationBase continuationBase) {
        super(continuationBase);
        this.body = coroutineFunction;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the highest bit of label while keeping its lower bits, then re-enters the body with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.body.invoke(this);
    }
}
