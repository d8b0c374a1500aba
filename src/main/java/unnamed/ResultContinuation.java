/*
 * Continuation that, when resumed, stores the result, sets the top bit of label and calls back
 * into owner.resolveLocally with null and itself as the continuation.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final AssistantRuntime owner;

    public ResultContinuation(AssistantRuntime owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override  // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.resolveLocally(null, this);
    }
}
