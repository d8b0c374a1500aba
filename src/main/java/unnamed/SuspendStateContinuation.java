/*
 * Continuation for a suspending CoroutineFunction that holds its label, owner and result. On
 * resume it stores the result, sets the top bit of resultFlags and calls the owner again with
 * itself.
 */
package unnamed;

public final class SuspendStateContinuation extends ContinuationBase {
    public CoroutineFunction savedOwner;
    public int label;
    public Object result;
    public int resultFlags;
    public final CoroutineFunction owner;

    public SuspendStateContinuation(CoroutineFunction owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Marks this call as a resumption before re-entering the state machine.
        resultFlags = resultFlags | Integer.MIN_VALUE;
        return owner.invoke(this);
    }
}
