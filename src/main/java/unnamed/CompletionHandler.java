/*
 * Runs when a job tied to a cancellable continuation completes, and cancels that continuation with
 * the cause the continuation derives from the job. For a reusable continuation it first reconciles
 * the holder's shared state slot through compare-and-swap loops. A claimed slot receives the
 * cause, and cancellation is left to whoever holds the claim. A slot that already holds a
 * Throwable ends the call. Any other state is cleared to null before cancelling.
 */
package unnamed;

import sun.misc.Unsafe;

public final class CompletionHandler extends AbstractCancellable {
    public final CancellableContinuation continuation;

    public CompletionHandler(CancellableContinuation cancellableContinuation) {
        continuation = cancellableContinuation;
    }

    @Override
    public final boolean isInternal() {
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        ChildJobNode job = getJob();
        CancellableContinuation cancellableContinuation = continuation;
        Throwable cause = cancellableContinuation.getCancellationCause(job);
        if (cancellableContinuation.isReusable()) {
            ReusableContinuationHolder holder = (ReusableContinuationHolder) cancellableContinuation.delegate;
            long offset = ReusableContinuationHolder.STATE_OFFSET;
            // The outer loop re-reads the slot whenever a compare-and-swap loses a race to a state
            // change.
            retry:
            while (true) {
                Object state = UnsafeAccess.UNSAFE.getObjectVolatile(holder, offset);
                Query claimed = ClassKeyUtils.CLAIMED_MARKER;
                if (CollectionUtils.areEqual(state, claimed)) {
                    // A claimed slot keeps the cause for later handling.
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeAccess.UNSAFE;
                        if (unsafe.compareAndSwapObject(holder, ReusableContinuationHolder.STATE_OFFSET, claimed, cause)) {
                            return;
                        }
                    } while (unsafe.getObjectVolatile(holder, offset) == claimed);
                    continue;
                }
                if (state instanceof Throwable) {
                    return;
                }
                Unsafe unsafe;
                do {
                    unsafe = UnsafeAccess.UNSAFE;
                    if (unsafe.compareAndSwapObject(holder, ReusableContinuationHolder.STATE_OFFSET, state, null)) {
                        break retry;
                    }
                } while (unsafe.getObjectVolatile(holder, offset) == state);
            }
        }
        cancellableContinuation.cancel(cause);
        // Only non-reusable continuations are detached from their parent here.
        if (!cancellableContinuation.isReusable()) {
            cancellableContinuation.detachChild();
        }
    }
}
