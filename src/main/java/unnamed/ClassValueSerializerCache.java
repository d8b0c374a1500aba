/*
 * Caches one serializer per class: a lookup maps the key to a Java class, fetches that class's
 * entry from the store, and computes a serializer through the supplied function only when the
 * entry's weak reference is empty.
 */
package unnamed;

import java.util.Objects;

public final class ClassValueSerializerCache implements SerializerCache {

    private final CompletionHandler2 compute;

    private final ClassValueStore classValue;

    public ClassValueSerializerCache(final CompletionHandler2 compute) {
        this.compute = Objects.requireNonNull(compute);

        this.classValue = new ClassValueStore();
    }

    @Override
    public Serializer2 get(final KClassKey key) {
        Objects.requireNonNull(key);

        final WeakRefEntry entry = (WeakRefEntry) this.classValue.get(ClassKeyUtils.toJavaClass(key));
        // Fast path: reuse the cached holder before taking the lock
        final Object cached = entry.reference.get();
        // An empty reference takes the locked path, which builds and stores a new holder;
        // otherwise the cached holder is reused without locking.
        return ((SerializerHolder) (cached == null ? entry
                .getOrSetWithLock(new Supplier4() {
                    @Override
                    public final Object invoke() {
                        return new SerializerHolder((Serializer2) ClassValueSerializerCache.this.getCompute().invoke(key));
                    }
                }) : cached))
            .serializer;
    }

    public final CompletionHandler2 getCompute() {
        return this.compute;
    }

    @Override
    public boolean isStored(final KClassKey key) {
        Objects.requireNonNull(key);
        return this.classValue.isStored(ClassKeyUtils.toJavaClass(key));
    }
}
