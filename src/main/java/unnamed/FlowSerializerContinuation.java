/*
 * Holds the state of a suspended collection call; resuming stores the result, sets the top bit of
 * label and re-enters collectFlow with this object.
 */
package unnamed;

public final class FlowSerializerContinuation extends ContinuationBase {
    public Flow continuation;
    public Deferred serializerFn;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChatSuspendHelper.collectFlow(null, null, this);
    }

    public FlowSerializerContinuation(final ResumableContinuation completion) {
        super(completion);
    }
}
