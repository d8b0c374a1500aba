package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.emptyList (the shared empty list).
public final class ChartDefaults {
    /** The empty list the football views start with. */
    public static final List EMPTY = CollectionsKt.emptyList();

    private ChartDefaults() {
    }
}
