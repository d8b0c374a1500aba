/*
 * Completion handler that resumes a cancellable continuation in one of three ways chosen by kind,
 * and always returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeCallback implements CompletionHandler2 {
    public final CancellableContinuation continuation;
    public final byte kind;

    public ResumeCallback(CancellableContinuation continuation, byte kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override  // unnamed.CompletionHandler2
    public final Object invoke(Object value) {
        byte kind = this.kind;
        switch(kind) {
            case 0: {
                this.continuation.resumeWith((Boolean) value);
                return UnitValue.INSTANCE;
            }
            case 1: {
                // Kind 1 checks isActive, so a continuation already cancelled or resumed is left
                // untouched; kind 0 resumes without that check.
                if(this.continuation.isActive()) {
                    this.continuation.resumeWith((Boolean) value);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // Other kinds ignore value and resume with UnitValue.INSTANCE.
                this.continuation.resumeWith(UnitValue.INSTANCE);
            }
        }

        return UnitValue.INSTANCE;
    }
}
