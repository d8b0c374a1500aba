/*
 * Keeps the state of a suspended speak call: invokeSuspend stores the resumed value, sets label's
 * sign bit to mark a resumption, and calls speak again with itself.
 */
package unnamed;

public final class SuspendInvokeContinuation extends ContinuationBase {
    public final AssistantRuntime owner;
    public Object result;
    public int label;

    public SuspendInvokeContinuation(AssistantRuntime assistantRuntime, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = assistantRuntime;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.speak(null, this);
    }
}
