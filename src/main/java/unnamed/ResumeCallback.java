package unnamed;

public final class ResumeCallback implements CompletionHandler2 {
    public final CoroutineContinuation continuation;
    public final byte kind;

    public ResumeCallback(CoroutineContinuation continuation, byte kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override  // unnamed.CompletionHandler2
    public final Object invoke(Object value) {
        byte kind = this.kind;
        switch(kind) {
            case 0: {
                this.continuation.resumeWith(((Boolean) value).booleanValue());
                return UnitValue.INSTANCE;
            }
            case 1: {
                if((this.continuation.getState() instanceof IncompleteState)) {
                    this.continuation.resumeWith(((Boolean)value).booleanValue());
                }
                return UnitValue.INSTANCE;
            }
            default: {
                this.continuation.resumeWith(UnitValue.INSTANCE);
            }
        }

        return UnitValue.INSTANCE;
    }
}
