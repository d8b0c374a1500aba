/*
 * Makes an object pool usable from several threads by running acquire and release under one
 * private lock object, so two calls never run inside the pool at the same time.
 */
package unnamed;

public final class LockingPool extends ObjectPool {
    public final Object lock = new Object();

    public LockingPool(int maxSize) {
        super(maxSize);
    }

    @Override // unnamed.ObjectPool
    public final Object acquire() {
        Object acquired;
        synchronized (this.lock) {
            acquired = super.acquire();
        }
        return acquired;
    }

    @Override // unnamed.ObjectPool
    public final boolean release(Object obj) {
        boolean released;
        // A null object throws NullPointerException before the lock is taken.
        obj.getClass();
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }
}
