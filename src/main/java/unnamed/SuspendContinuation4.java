/*
 * Keeps the state needed to resume AssistantRuntime.reportMessage. invokeSuspend stores the
 * result, sets the top bit of state and calls reportMessage again with null arguments and this
 * object.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public String key;
    public Integer step;
    public ToolListener listener;
    public Object result;
    public int state;

    public final AssistantRuntime owner;

    public SuspendContinuation4(AssistantRuntime owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.reportMessage(null, null, null, false, this);
    }
}
