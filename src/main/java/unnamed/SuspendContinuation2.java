/*
 * Continuation for CounterLockHandler.lockAndInvoke. On resume it stores the incoming value in
 * input, sets the sign bit of state while keeping its lower bits, and calls lockAndInvoke again
 * with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public Object input;
    public final CounterLockHandler owner;
    public int state;
    public Object result;
    public CoroutineScopeHolder scope;

    public SuspendContinuation2(CounterLockHandler lockHandler, ContinuationBase continuation) {
        super(continuation);
        this.owner = lockHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.lockAndInvoke(null, this);
    }
}
