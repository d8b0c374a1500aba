/*
 * Caches the first value produced by another Provider, using a double-checked test of the volatile
 * instance field against a private sentinel object.
 */
package unnamed;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile Provider provider;

    public static Provider of(Provider provider) {
        // A provider that is already scoped is returned as is, so wrapping twice adds no layer.
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = provider;
        return scopedProvider;
    }

    @Override // unnamed.Provider
    public final Object get() {
        Object value = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (value != uninitialized) {
            return value;
        }
        synchronized (this) {
            Object current = this.instance;
            // Re-entry from the same thread passes this lock; if that inner call stored a
            // different value, the exception reports the cycle.
            if (current == uninitialized) {
                current = this.provider.get();
                Object previous = this.instance;
                if (previous != uninitialized && previous != current) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previous + " & " + current + ". This is likely due to a circular dependency.");
                }
                this.instance = current;
                // Dropping the delegate after storing lets it be collected; later calls take the
                // unsynchronized fast path above.
                this.provider = null;
            }
            return current;
        }
    }
}
