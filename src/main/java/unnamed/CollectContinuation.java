/*
 * Continuation for the owner's suspending collect, holding the resumed result, the resume label
 * and saved locals.
 */
package unnamed;

import java.io.Serializable;

public final class CollectContinuation extends u80 {
    public Object result;
    public int label;
    public xy0 L$0;
    public Serializable L$1;
    public int I$0;
    public final cz0 this$0;

    public CollectContinuation(cz0 owner, s80 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells collect to resume with this object rather than allocate another.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
