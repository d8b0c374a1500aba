/*
 * Wraps a provider so its value is created once and then reused by every later get.
 */
package unnamed;

public final class ScopedProvider2 implements javax.inject.Provider<Object> { // library case: dagger DoubleCheck copy
    /**
     * Sentinel meaning no value yet, so a provider that returns null still has its result cached.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile javax.inject.Provider<?> provider;
    public volatile Object instance;

    public static javax.inject.Provider<?> wrap(javax.inject.Provider<?> provider) {
        // Already-wrapped providers are returned as is, so wrapping twice adds no second layer.
        if (provider instanceof ScopedProvider2) {
            return provider;
        }
        ScopedProvider2 scopedProvider = new ScopedProvider2();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = provider;
        return scopedProvider;
    }

    // Double-checked locking so the wrapped provider is invoked at most once.
    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    Object current = this.instance;
                    // The lock is reentrant, so if provider.get() called back into this get and
                    // stored a value, a different second result throws instead of replacing it.
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Drops the provider once the instance is set, as it is never called again.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
