/*
 * Keeps the state of a suspended openMediaApp call so it can resume, then re-enters openMediaApp
 * with itself.
 */
package unnamed;

import com.solnezo.launcher.ai.model.MediaApp;

public final class MediaAppContinuation extends ContinuationBase {
    public final ModelCache owner;
    public MediaApp app;
    public Object result;
    public int label;

    public MediaAppContinuation(ModelCache launchContext, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = launchContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the re-entered call knows this continuation is
        // already running.
        this.label |= Integer.MIN_VALUE;
        return this.owner.openMediaApp(null, this);
    }
}
