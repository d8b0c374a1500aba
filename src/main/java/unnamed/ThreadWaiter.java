/*
 * Waiter node holding a thread and a next link; the no-argument constructor stores the current
 * thread through FutureBase.ATOMIC_HELPER, while sentinel keeps none.
 */
package unnamed;

public final class ThreadWaiter {
    public static final ThreadWaiter sentinel = new ThreadWaiter(0);
    public volatile Thread thread;
    public volatile ThreadWaiter next;

    public ThreadWaiter() {
        FutureBase.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    public ThreadWaiter(int i) {
    }
}
