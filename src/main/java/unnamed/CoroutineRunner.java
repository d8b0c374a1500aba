/*
 * Runs a one-argument block as a suspend-lambda state machine. The first resume invokes the block
 * with this runner as its continuation. A second resume returns the delivered result. Any later
 * resume is reported as already completed and yields null.
 */
package unnamed;

import io.ktor.utils.io.ByteWriteChannelOperationsKt$NO_CALLBACK$1;

public final class CoroutineRunner extends SuspendLambda2 {

    public byte label;

    public final CompletionHandler2 block;

    public CoroutineRunner(ByteWriteChannelOperationsKt$NO_CALLBACK$1 completion, CompletionHandler2 block) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte state = this.label;
        if (state != 0) {
            if (state == 1) {
                this.label = 2;
                ResultUtils.throwOnFailure(obj);
                return obj;
            }
            Errors2.illegalState("This coroutine had already completed");
            return null;
        }
        // The label moves to 1 before the block runs, so resuming after a suspension lands in the
        // state-1 branch.
        this.label = 1;
        ResultUtils.throwOnFailure(obj);
        CompletionHandler2 block = this.block;
        ButtonStyler.checkFunctionArity(1, block);
        return block.invoke(this);
    }
}
