/*
 * Continuation that stores the resumed result, sets the sign bit of label, and calls loadModels on
 * the function again with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    public TaggedHolder2 savedHolder;
    public Object result;
    public int label;
    public final TaggedHolder2 function;

    public ResumeContinuation2(TaggedHolder2 function, ContinuationBase completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is the sign bit alone. OR sets it and keeps the lower bits, so label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.function.loadModels(this);
    }
}
