// Hands on to kotlin.collections.CollectionsKt.take.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** The first count items of items (all of them when there are fewer). */
    public static List take(int count, Iterable items) {
        return CollectionsKt.take(items, count);
    }
}
