// Hands on to kotlin.collections.CollectionsKt.emptyList.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyItemList {
    /**
     * Read-only and shared by every reader, so any add or remove on it throws.
     */
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyItemList() {
    }
}
