/*
 * Declares a continuation that exposes its CoroutineContext and accepts a result to resume with.
 */
package unnamed;

public interface ResumableContinuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
