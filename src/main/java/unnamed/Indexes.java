package unnamed;

import kotlin.collections.CollectionsKt;

// Hands on to kotlin.collections.CollectionsKt.throwIndexOverflow.
public final class Indexes {
    private Indexes() {
    }

    /** Thrown by indexed loops whose int index has overflowed. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
