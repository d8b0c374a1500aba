package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt (addAll).
public abstract class MutableCollectionUtils {

    /** Adds every element of elements to collection; true when the collection changed. */
    public static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}
