/*
 * Holds the suspension state for k12.x, keeping an iterator and an int across resumes. On resume
 * it stores the result, sets the sign bit of label and calls x again.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends u80 {
    public int I$0;
    public Iterator L$0;
    public int label;
    public Object result;

    public IteratorContinuation(s80 c) {
        super(c);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return k12.x(null, this);
    }
}
