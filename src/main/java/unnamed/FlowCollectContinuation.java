/*
 * Carries a suspended SharedFlowImpl.collect call across resumptions, keeping the collector, slot,
 * job and values it was handling.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationBase {
    public ValueCollector collector;
    public CollectorSlot slot;
    public ScopedJob collectorJob;
    public Object savedValue;
    public Object nextValue;
    public Object result;
    public int label;
    public final SharedFlowImpl flow;

    public FlowCollectContinuation(SharedFlowImpl sharedFlowImpl, ResumableContinuation resumableContinuation) {
        super(resumableContinuation);
        this.flow = sharedFlowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before collect is re-entered with this same continuation.
        // Suspension is always reported to the caller.
        this.label |= 0x80000000;
        this.flow.collect(null, this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
