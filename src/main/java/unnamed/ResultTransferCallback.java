/*
 * Completion handler that tries to pass a TaskHolder's pending state to the next ParentJobNode
 * found from fallback through ChildJobNode.nextChild. If no node accepts it through
 * tryWaitForChild, the owner finalizes the state with the token.
 */
package unnamed;

public final class ResultTransferCallback extends AbstractCancellable {
    public ResultTransferCallback(ChildJobNode childJobNode, TaskHolder target, ParentJobNode fallback, Object token) {
        this.owner = childJobNode;
        this.target = target;
        this.fallback = fallback;
        this.token = token;
    }

    @Override // unnamed.AbstractCancellable
    public final boolean isOnCancelling() {
        return false;
    }

    @Override // unnamed.AbstractCancellable
    public final void invoke(Throwable th) {
        ParentJobNode next = ChildJobNode.nextChild(this.fallback);
        ChildJobNode childJobNode = this.owner;
        TaskHolder holder = this.target;
        Object obj = this.token;

        // A missing node or a refusal appends FailureStatus(2) to holder.list and searches from
        // fallback a second time. finalizeState and afterCompletion run only if that second
        // attempt also fails. The Throwable argument is not read.
        if (next == null || !childJobNode.tryWaitForChild(holder, next, obj)) {
            holder.list.addLast(new FailureStatus(2), 2);
            ParentJobNode nextAgain = ChildJobNode.nextChild(this.fallback);
            if (nextAgain == null || !childJobNode.tryWaitForChild(holder, nextAgain, obj)) {
                childJobNode.afterCompletion(childJobNode.finalizeState(holder, obj));
            }
        }
    }

    public final TaskHolder target;

    public final ParentJobNode fallback;

    public final ChildJobNode owner;

    public final Object token;
}
