/*
 * Holds the saved state of a suspended processCloudQuery call on AssistantRuntime. invokeSuspend
 * stores the result, flags the label, and calls processCloudQuery again with null arguments and
 * this object as the continuation.
 */
package unnamed;

import android.content.Context;

import com.solnezo.launcher.ai.model.NexAiSession;

public final class AiSessionContinuation extends ContinuationBase {
    public ToolListener dataSource;
    public String prompt;
    public String requestId;
    public NexAiSession session;
    public int stepIndex;
    public Object suspendResult;
    public int label;
    public final AssistantRuntime owner;
    public Context context;

    public AiSessionContinuation(AssistantRuntime orchestrator, ContinuationBase continuation) {
        super(continuation);
        this.owner = orchestrator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.processCloudQuery(null, null, this);
    }
}
