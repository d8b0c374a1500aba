/*
 * RequestCache implementation wrapping one CacheValue; toString prints the class name, a colon and
 * the wrapped value.
 */
package unnamed;

public final class ValueWrapper implements RequestCache {
    public final CacheValue value;

    public ValueWrapper(CacheValue cacheValue) {
        this.value = cacheValue;
    }

    @Override
    public final String toString() {
        return ValueWrapper.class.getName() + ": " + this.value;
    }
}
