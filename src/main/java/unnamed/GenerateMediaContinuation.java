/*
 * Holds the suspension state for AiClient.d. On resume it stores the incoming result, sets the
 * sign bit of label, and calls d again with nulls and itself.
 */
package unnamed;

import com.solnezo.launcher.ai.model.MediaType;

public final class GenerateMediaContinuation extends u80 {
    public MediaType L$0;
    public int label;
    public Object result;
    public final AiClient this$0;

    public GenerateMediaContinuation(AiClient c, u80 continuation) {
        super(continuation);
        this.this$0 = c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.d(null, null, null, null, null, this);
    }
}
