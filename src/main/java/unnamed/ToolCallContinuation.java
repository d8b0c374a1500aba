/*
 * Keeps the resume state for AssistantRuntime.executeCommand in a continuation object, with fields
 * that hold values across suspensions and a label for the resume point. On resume it stores the
 * incoming result, sets the top bit of label, and calls executeCommand again with this object and
 * null or false for the other arguments.
 */
package unnamed;

import com.solnezo.launcher.ai.model.ToolCommand;
import com.solnezo.launcher.ai.model.ToolResult;

public final class ToolCallContinuation extends ContinuationBase {
    public final AssistantRuntime owner;
    public int label;
    public Object resultData;
    public ToolCommand pendingCommand;
    public ToolListener session;
    public String sessionId;
    public boolean isRunning;
    public Object pendingData;
    public ToolResult result;
    public boolean isFinished;
    public ToolCommand command;

    public ToolCallContinuation(AssistantRuntime owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultData = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of label,
        // which executeCommand then reads from this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.executeCommand(null, null, false, null, false, this);
    }
}
