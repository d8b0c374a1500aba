/*
 * Presents one of three kinds of source as a Java Iterable, choosing the kind by the variant byte
 * each time iterator is called.
 */
package unnamed;

import java.util.Iterator;

// library case: Kotlin stdlib's array/indexing/sequence Iterable adapters, handed on to the public stdlib.
public final class IterableAdapter implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {

    public final byte variant;
    public final Object iterable;

    public IterableAdapter(Object obj, byte b) {
        this.variant = b;
        this.iterable = obj;
    }

    @Override
    public final Iterator iterator() {
        Object obj = this.iterable;
        // Variant 0 expects an Object array, variant 1 a Function0 that returns an iterator, and
        // any other value a Sequence. A mismatched source throws ClassCastException here.
        switch (this.variant) {
            case 0:
                return kotlin.jvm.internal.ArrayIteratorKt.iterator((Object[]) obj);
            case 1:
                // The function is invoked again on every call, so each iteration gets a fresh
                // iterator whose elements come paired with their indices.
                return kotlin.collections.CollectionsKt.withIndex((Iterable) () -> (Iterator) ((kotlin.jvm.functions.Function0) obj).invoke()).iterator();
            default:
                return ((kotlin.sequences.Sequence) obj).iterator();
        }
    }
}
