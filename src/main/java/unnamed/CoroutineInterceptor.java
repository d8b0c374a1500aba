/*
 * Contract for a context element that wraps continuations and later releases the wrapped ones.
 */
package unnamed;

public interface CoroutineInterceptor extends ContextElement {
    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
