package unnamed;

/**
 * Posted on the main thread to finish an AI request with a locally made answer (MainTaskRunnable's
 * spoken weather answer). Kind 4: value is the answer text, resumed as a successful AiResult.
 * Kind 5: value is the failure, resumed as an unsuccessful AiResult with its message.
 */
public final class ResultRunnable implements Runnable {
    public final AiCallback callback;
    public final Object value;
    public final byte kind;

    public ResultRunnable(AiCallback callback, Object value, byte kind) {
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            callback.getContinuation().resumeWith(new AiResult(true, (String) value, null, null, null, null));
        } else {
            callback.getContinuation().resumeWith(new AiResult(false, null, ((Throwable) value).getMessage(), null, null, null));
        }
    }
}
