package unnamed;

public final class ProcessingContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ToolDispatcher dispatcher;

    public ProcessingContinuation(ToolDispatcher dispatcher, ContinuationBase continuationPointer){
        super(continuationPointer);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object processedToolResults) {
        this.result = processedToolResults;
        // Sets the sign bit of label and keeps its lower bits, then re-enters dispatch with a null
        // first argument and this continuation.
        this.label |= 0x80000000;
        return this.dispatcher.dispatch(null, this);
    }
}
