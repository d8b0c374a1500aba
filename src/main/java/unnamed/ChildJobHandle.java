/*
 * Disposable handle that exposes a parent CoroutineJob and accepts a child's cancellation cause.
 */
package unnamed;

public interface ChildJobHandle extends DisposableResource {
    boolean childCancelled(Throwable cause);

    CoroutineJob getParent();
}
