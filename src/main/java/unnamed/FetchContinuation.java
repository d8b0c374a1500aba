/*
 * Resumption object for MessageChannel.fetch: invokeSuspend saves the incoming result, sets the
 * top bit of label and calls fetch again with itself, returning a suspension marker unchanged and
 * wrapping any other result in ResultWrapper2.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FetchContinuation extends Continuation2 {
    public Object result;
    public final MessageChannel owner;
    public int label;

    public FetchContinuation(final MessageChannel owner, final Continuation2 continuationP) {
        super(continuationP);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = this.owner.fetch(null, 0, 0L, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new ResultWrapper2(result);
    }
}
