/*
 * Links a child handle to the job returned by getJob. Cancellation from the child goes to that
 * job's childCancelled, and the job's own cancellation is reported to the handle through
 * parentCancelled.
 */
package unnamed;

public final class ParentJobNode extends CompletionNode implements ChildLink {
    public final ParentCancellable handle;

    public ParentJobNode(ParentCancellable handle) {
        this.handle = handle;
    }

    @Override
    public final boolean cancel(Throwable th) {
        return getJob().childCancelled(th);
    }

    @Override
    public final JobHandle getParent() {
        return getJob();
    }

    @Override
    public final void notifyCancelled(Throwable th) {
        this.handle.parentCancelled(getJob());
    }
}
