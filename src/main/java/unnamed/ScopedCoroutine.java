/*
 * Continuation frame bound to an outer ResumableContinuation. onResult resumes that continuation
 * directly with the wrapped value. onResume instead completes a wrapped form of it through
 * ClassKeyUtils.
 */
package unnamed;

public class ScopedCoroutine extends ContinuationBase implements CallerFrame {
    public final ResumableContinuation continuation;

    @Override
    public final boolean isResumable() {
        return true;
    }

    @Override
    public void onResume(Object normalResult) {
        ClassKeyUtils.complete(ResultUtils.wrapCompletion(this.continuation), EnhancementUtils.wrap(normalResult));
    }

    public void onSuspend() {
    }

    public ScopedCoroutine(ResumableContinuation resumableContinuation, ExecutionContext executionContext) {
        super(executionContext, true, true);
        this.continuation = resumableContinuation;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        ResumableContinuation resumableContinuation = this.continuation;
        if (resumableContinuation instanceof CallerFrame) {
            return (CallerFrame) resumableContinuation;
        }
        // Returns null when the wrapped continuation is not itself a CallerFrame.
        return null;
    }

    @Override
    public void onResult(Object o) {
        this.continuation.resumeWith(EnhancementUtils.wrap(o));
    }
}
