// Hands on to kotlin.collections.CollectionsKt (removeAll / retainAll with a predicate).
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListHelpers {

    private ListHelpers() {
    }

    /**
     * Removes in place the elements for which predicate gives predicateResultToRemove, so with
     * true the matching elements go and with false only the matching ones stay.
     */
    public static boolean filterInPlace(List list, CompletionHandler2 predicate, boolean predicateResultToRemove) {
        return predicateResultToRemove ? CollectionsKt.removeAll(list, predicate) : CollectionsKt.retainAll(list, predicate);
    }
}
