/*
 * Read-only Map base: every mutator throws UnsupportedOperationException, and lookups go through
 * the abstract get. The entry, key and value views are built lazily and cached in transient
 * fields. They are built by casting this to ConfigRegistry and reading its entries array and
 * length, so these views and isEmpty work only for that subclass. copyOf returns an existing
 * unsorted ImmutableMap as it is and copies any other map through ImmutableMapBuilder.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

public abstract class ImmutableMap implements Map, Serializable {
    /**
     * The cache fields are transient, so they start null again after deserialization and are
     * rebuilt on first use.
     */
    public transient ImmutableEntrySet entrySetCache;
    public transient ImmutableKeySet keySetCache;
    public transient ImmutableEntryList valuesCache;

    public static ImmutableMap copyOf(Map map) {
        if (map instanceof ImmutableMap) {
            ImmutableMap map2 = (ImmutableMap) map;
            // An ImmutableMap that is also a SortedMap is copied rather than reused.
            if (!(map instanceof SortedMap)) {
                return map2;
            }
        }
        Set entrySet = map.entrySet();
        int size = entrySet != null ? entrySet.size() : 4;
        ImmutableMapBuilder builder = new ImmutableMapBuilder(size);
        if (entrySet != null) {
            // The builder's table is given two slots per entry and grows through expandedSize when
            // shorter; for example, 5 entries need 10 slots.
            int size2 = entrySet.size() * 2;
            if (size2 > builder.table.length) {
                builder.table = Arrays.copyOf(builder.table, ImmutableMapUtils.expandedSize(builder.table.length, size2));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            // Entries are added in the source's entrySet iteration order.
            builder.put(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public final boolean containsKey(Object obj) {
        // A key counts as present only when get returns non-null.
        return get(obj) != null;
    }

    public final boolean containsValue(Object obj) {
        // Uses the cached values view, building it on the first call.
        return values().contains(obj);
    }

    public final boolean equals(Object obj) {
        return BaseTypefaceStyle.mapEquals(this, obj);
    }

    public abstract Object get(Object obj);

    public final int hashCode() {
        // The hash comes from entrySet(), so calling hashCode also builds the cached entry set.
        return ButtonStyler.hashCodeOf(entrySet());
    }

    public final boolean isEmpty() {
        // The cast throws ClassCastException for any subclass other than ConfigRegistry.
        return ((ConfigRegistry) this).size() == 0;
    }

    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final String toString() {
        return BaseTypefaceStyle.mapToString(this);
    }

    public final ImmutableSet entrySet() {
        ImmutableEntrySet immutableEntrySet = this.entrySetCache;
        if (immutableEntrySet != null) {
            return immutableEntrySet;
        }
        ConfigRegistry registry = (ConfigRegistry) this;
        ImmutableEntrySet immutableEntrySet2 = new ImmutableEntrySet(registry, registry.entries, registry.length);
        this.entrySetCache = immutableEntrySet2;
        return immutableEntrySet2;
    }

    public final ImmutableSet keySet() {
        ImmutableKeySet immutableKeySet = this.keySetCache;
        if (immutableKeySet != null) {
            return immutableKeySet;
        }
        ConfigRegistry registry = (ConfigRegistry) this;
        // Keys are read from offset 0 and values from offset 1 of the same entries array, with
        // registry.length as the entry count.
        ImmutableEntryList entryList = new ImmutableEntryList(registry.entries, 0, registry.length);
        ImmutableKeySet immutableKeySet2 = new ImmutableKeySet(registry, entryList);
        this.keySetCache = immutableKeySet2;
        return immutableKeySet2;
    }

    public final ImmutableCollection values() {
        ImmutableEntryList immutableEntryList = this.valuesCache;
        if (immutableEntryList != null) {
            return immutableEntryList;
        }
        ConfigRegistry registry = (ConfigRegistry) this;
        ImmutableEntryList entryList = new ImmutableEntryList(registry.entries, 1, registry.length);
        this.valuesCache = entryList;
        return entryList;
    }

    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        // A null from get is treated as absent, so the default is returned.
        if (obj3 == null) {
            return obj2;
        }
        return obj3;
    }
}
