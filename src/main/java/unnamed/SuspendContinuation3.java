/*
 * Continuation that stores resume state for CapabilityMapper.process and re-enters that method
 * when it is resumed.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class SuspendContinuation3 extends ContinuationBase {
    public SuspendContinuation3(CapabilityMapper capabilityMapper, ContinuationBase completion) {
        super(completion);
        this.owner = capabilityMapper;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low 31 bits, e.g. label
        // 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }

    public Object result;

    public final CapabilityMapper owner;

    public Serializable obj;

    public Iterator iterator;

    public int label;
}
