/*
 * Resumes a suspended computation: it stores the incoming result, sets label's sign bit, and
 * re-enters runSuspending with this machine as its continuation.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
    public StateValue state;
    public Object result;
    public int label;
    public SuspendStateMachine(CompletionTarget completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EnhancementUtils.runSuspending(null, null, this);
    }
}
