package unnamed;

// Hands on to kotlin.collections.CollectionsKt (collectionSizeOrDefault, single, random).

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/** Kotlin collection helpers, called with the receiver as a plain argument. */
public final class CollectionUtils2 {

    private CollectionUtils2() {
    }

    /** CollectionsKt.collectionSizeOrDefault. */
    public static int sizeOrDefault(int defaultSize, Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** CollectionsKt.collectionSizeOrDefault. */
    public static int collectionSizeOrDefault(int defaultSize, Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** CollectionsKt.single. */
    public static <T> T single(List<? extends T> list) {
        return CollectionsKt.single(list);
    }

    /** CollectionsKt.random with Random.Default. */
    public static <T> T random(Collection<? extends T> collection) {
        return CollectionsKt.random(collection, Random.Default);
    }
}
