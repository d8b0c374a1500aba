package unnamed;

// Hands on to kotlin.collections.CollectionsKt.emptyList (the kotlin.collections.EmptyList object).

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list, under the two names the app reads it by. */
public final class EmptyLists {

    /** CollectionsKt.emptyList(). */
    public static final List EMPTY = CollectionsKt.emptyList();

    /** CollectionsKt.emptyList(). */
    public static final List INSTANCE = EMPTY;

    private EmptyLists() {
    }
}
