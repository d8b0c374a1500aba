package unnamed;

import java.io.Serializable;

/**
 * {@link Supplier3} whose value is initialized on the first call to
 * {@link Supplier3#get()} and retained for all subsequent calls.
 * Supplier is thread-safe, and the get method will only execute once
 * and return the same value each time.
 */
public final class MemoizingSupplier implements Supplier3, Serializable {
    public final Supplier3 delegate;
    public transient volatile boolean initialized;
    public transient Object value;
    public final transient Object lock = new Object();

    public MemoizingSupplier(Supplier3 delegate) {
        this.delegate = delegate;
    }

    private Object readResolve() {
        return new MemoizingSupplier(this.delegate);
    }

    public Object get() {
        // Double-checked: the volatile flag is written after value, so a reader seeing true also
        // sees the value.
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next call tries
                    // again.
                    Object v = this.delegate.get();
                    this.value = v;
                    this.initialized = true;
                    return v;
                }
            }
        }
        // Read without the lock; safe only because of the volatile flag written above.
        return this.value;
    }

    public String toString() {
        return "Suppliers.memoize("
                + (this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate)
                + ")";
    }
}
