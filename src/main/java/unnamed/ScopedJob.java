/*
 * A job-like context element: callers can start it, cancel it, check whether it is active,
 * cancelled or completed, and list its children. Callers can also attach child jobs, await
 * completion, and register completion handlers that return disposable handles.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ScopedJob extends ContextElement {
    void cancel(CancellationException cancellationException);

    Sequence getChildren();

    CancellationException getCancellationException();

    boolean isActive();

    boolean isCancelled();

    boolean isCompleted();

    boolean start();

    CoroutineJob attachChild(ChildJobNode childJobNode);

    Object awaitCompletion(ResumableContinuation continuationImpl);

    DisposableHandle registerCompletionHandler(boolean firstFlag, boolean secondFlag, CompletionHandler2 completionHandler2);

    DisposableHandle registerHandler(CompletionHandler2 completionHandler2);
}
