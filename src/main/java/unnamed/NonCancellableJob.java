/*
 * A single shared job that is always active and ignores cancellation. cancel does nothing,
 * isActive is true, isCancelled and isCompleted are false, and start returns false. Handlers and
 * children registered with it get NonDisposableHandle.INSTANCE back, and it reports an empty child
 * sequence, so nothing is recorded. Waiting for its completion or asking for its cancellation
 * cause throws, since neither state is reached.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends JobSupport implements ScopedJob {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(PlatformUtils.JOB_KEY);

    @Override
    public final DisposableHandle registerHandler(boolean onCancelling, boolean immediately, CompletionHandler2 completionHandler2) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
    }

    @Override
    public final ChildSequence getChildren() {
        return EmptyChildSequence.INSTANCE;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final CoroutineJob attachChild(ChildJobNode childJobNode) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final Object awaitCompletion(ResumableContinuation resumableContinuation) {
        // Throws instead of suspending, because a job that never completes would leave the caller
        // waiting forever.
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public final DisposableHandle registerCompletionHandler(CompletionHandler2 completionHandler2) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final CancellationException getCancellationException() {
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public final boolean start() {
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }

    public NonCancellableJob(ContextKey contextKey) {
        super(contextKey);
    }
}
