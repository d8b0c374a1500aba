package unnamed;

// Hands on to kotlin.collections.MapsKt (mapOf of pairs, mapCapacity).

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Kotlin map builders under their shrunk names. */
public final class gz1 {

    private gz1() {
    }

    /** MapsKt.mapOf(vararg pairs). */
    @SafeVarargs
    public static <K, V> Map<K, V> X(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** MapsKt.mapOf(vararg pairs), for pairs held as AliasEntry. */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> X(AliasEntry<? extends K, ? extends V>... entries) {
        Pair<K, V>[] pairs = new Pair[entries.length];
        for (int i = 0; i < entries.length; i++) {
            pairs[i] = new Pair<>(entries[i].first, entries[i].second);
        }
        return MapsKt.mapOf(pairs);
    }

    /** MapsKt.mapCapacity. */
    public static int W(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
