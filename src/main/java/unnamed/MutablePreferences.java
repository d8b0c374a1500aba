/*
 * Mutable preferences backed by an insertion-ordered LinkedHashMap, plus a flag held in state.
 * putValue copies byte arrays and wraps sets as unmodifiable. toMap returns an unmodifiable
 * snapshot in which byte arrays are copied again. equals and hashCode compare byte arrays by
 * content. Every write first calls checkMutated, which fails once the AtomicBoolean held by state
 * is true.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MutablePreferences {
    public final LinkedHashMap entries;
    public final TaggedHolder state;

    /**
     * Starts with an empty map, and z seeds the flag in state.
     */
    public MutablePreferences(boolean z) {
        this(new LinkedHashMap(), z);
    }

    public MutablePreferences(LinkedHashMap entries, boolean z) {
        this.entries = entries;
        this.state = new TaggedHolder(z);
    }

    public final Map toMap() {
        Iterable iterable = this.entries.entrySet();
        // Capacity is derived from the entry count (10 is the fallback size) by MapSizing, then
        // raised to at least 16.
        int mapCapacity = MapSizing.mapCapacity(IterableSizes.sizeOrDefault(10, iterable));
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap entries = new LinkedHashMap(mapCapacity);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            AliasEntry h;
            // Byte arrays are copied so the returned map cannot change the stored bytes. Other
            // values are passed through as they are.
            if (entry.getValue() instanceof byte[]) {
                byte[] copyOf = (byte[]) entry.getValue();
                h = new AliasEntry(entry.getKey(), Arrays.copyOf(copyOf, copyOf.length));
            } else {
                h = new AliasEntry(entry.getKey(), entry.getValue());
            }
            entries.put(h.first, h.second);
        }
        Map unmodifiableMap = Collections.unmodifiableMap(entries);
        unmodifiableMap.getClass();
        return unmodifiableMap;
    }

    /**
     * Fails with the message below when the flag in state is true, and otherwise returns without
     * effect.
     */
    public final void checkMutated() {
        if (!((AtomicBoolean) this.state.value).get()) {
            return;
        }
        Errors2.fail("Do mutate preferences once returned to DataStore.");
    }

    public final void set(KeyPrefix key, Object obj) {
        key.getClass();
        putValue(key, obj);
    }

    /**
     * Every set lands here, so each write is checked against the flag before the map is touched.
     */
    public final void putValue(KeyPrefix key, Object obj) {
        key.getClass();
        checkMutated();
        Map map = this.entries;
        // A null value removes the key instead of storing null, so putValue never stores null.
        // checkMutated runs again before the removal.
        if (obj == null) {
            checkMutated();
            map.remove(key);
        } else if (obj instanceof Set) {
            Set unmodifiableSet = Collections.unmodifiableSet(CollectionUtilsKt.toSet((Set) obj));
            unmodifiableSet.getClass();
            map.put(key, unmodifiableSet);
        } else if (obj instanceof byte[]) {
            byte[] copyOf = (byte[]) obj;
            map.put(key, Arrays.copyOf(copyOf, copyOf.length));
        } else {
            map.put(key, obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        // Two instances are equal when their maps hold the same keys with equal values, and the
        // state flag is not compared. Byte arrays compare by content, so two distinct {1,2} arrays
        // under one key are equal.
        if (!(obj instanceof MutablePreferences)) {
            return false;
        }
        LinkedHashMap linkedHashMap = ((MutablePreferences) obj).entries;
        LinkedHashMap linkedHashMap2 = this.entries;
        if (linkedHashMap != linkedHashMap2) {
            if (linkedHashMap.size() != linkedHashMap2.size()) {
                return false;
            }
            if (!linkedHashMap.isEmpty()) {
                Iterator it = linkedHashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object key = entry.getKey();
                    Object obj2 = linkedHashMap2.get(key);
                    // A key missing from this map makes the two instances unequal.
                    if (obj2 == null) {
                        return false;
                    }
                    Object value = entry.getValue();
                    if (value instanceof byte[]) {
                        if (!(obj2 instanceof byte[])) {
                            return false;
                        }
                        equals = Arrays.equals((byte[]) value, (byte[]) obj2);
                    } else {
                        equals = CollectionUtils.areEqual(value, obj2);
                    }
                    if (!equals) {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums only the value hashes, hashing byte arrays by content, and keys do not contribute.
        // Equal instances have equal values, so they get the same sum.
        int hashCode = 0;
        for (Object o : this.entries.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                value = Arrays.hashCode((byte[]) value);
            }
            hashCode += value.hashCode();
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // Prints each entry on its own line, formatted by EntryFormatter and wrapped in braces.
        return CollectionUtilsKt.joinToString(this.entries.entrySet(), ",\n", "{\n", "\n}", EntryFormatter.INSTANCE, 24);
    }
}
