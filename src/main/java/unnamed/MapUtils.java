/*
 * Map-building helpers over AliasEntry pairs that copy entries into an insertion-ordered
 * LinkedHashMap. Several of them return the shared empty map for no entries and a read-only
 * singleton map for one. mapCapacity sizes the LinkedHashMaps so the expected count fits under the
 * default 0.75 load factor.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

// Kotlin stdlib MapsKt helpers (R8 copy); the empty map and sequences hand on to the real stdlib.
public abstract class MapUtils {
    /**
     * Tells a key mapped to null apart from an absent key: null is returned only when containsKey
     * confirms the key, and an absent key throws NoSuchElementException.
     */
    public static final Object getOrThrow(Map map, Object key) {
        Object value = map.get(key);
        if (value != null || map.containsKey(key)) {
            return value;
        }
        throw new NoSuchElementException("Key " + key + " is missing in the map.");
    }

    /**
     * Negative sizes pass through unchanged and sizes below 3 get one extra slot. Otherwise the
     * result is size / 0.75 + 1, e.g. 12 gives 17. From 2^30 upward it saturates at
     * Integer.MAX_VALUE.
     */
    public static final int mapCapacity(int size) {
        if (size < 0) {
            return size;
        }
        if (size < 3) {
            return size + 1;
        }
        if (size < 1073741824) {
            return (int) ((size / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static final Map mapOf(AliasEntry... entries) {
        if (entries.length <= 0) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(entries.length));
        putAll(linkedHashMap, entries);
        return linkedHashMap;
    }

    /**
     * A later entry with an equal key overwrites an earlier one, so duplicates keep the last
     * value.
     */
    public static final void putAll(HashMap map, AliasEntry[] entries) {
        for (AliasEntry aliasEntry : entries) {
            map.put(aliasEntry.first, aliasEntry.second);
        }
    }

    public static final Map toMapFromIterable(kotlin.sequences.Sequence sequence) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            AliasEntry aliasEntry = (AliasEntry) it.next();
            linkedHashMap.put(aliasEntry.first, aliasEntry.second);
        }
        // The result depends on the distinct key count after duplicates collapse: 0 gives the
        // empty map, 1 a singleton, and more the LinkedHashMap itself.
        int size = linkedHashMap.size();
        if (size == 0) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        if (size != 1) {
            return linkedHashMap;
        }
        Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        singletonMap.getClass();
        return singletonMap;
    }

    public static Map toMapFromCollection(Collection collection) {
        Map map;
        collection.getClass();
        // The branch follows the collection size, not the distinct key count, so two entries with
        // one shared key still take the LinkedHashMap path.
        switch (collection.size()) {
            case 0:
                return kotlin.collections.MapsKt.emptyMap();
            case 1:
                // A List is read by index; other collections are read through their iterator.
                AliasEntry aliasEntry = (AliasEntry) (collection instanceof List ? ((List) collection).get(0) : collection.iterator().next());
                aliasEntry.getClass();
                Map singletonMap = Collections.singletonMap(aliasEntry.first, aliasEntry.second);
                singletonMap.getClass();
                return singletonMap;
            default:
                LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(collection.size()));
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    AliasEntry aliasEntry2 = (AliasEntry) it.next();
                    linkedHashMap.put(aliasEntry2.first, aliasEntry2.second);
                }
                map = linkedHashMap;
                break;
        }
        return map;
    }

    public static Map toMapCopy(Map map) {
        Map map2;
        map.getClass();
        // Returns a new map with the same mappings: the empty map, a singleton, or a LinkedHashMap
        // that keeps the argument's iteration order.
        switch (map.size()) {
            case 0:
                return kotlin.collections.MapsKt.emptyMap();
            case 1:
                Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                Map singletonMap = Collections.singletonMap(key, value);
                singletonMap.getClass();
                return singletonMap;
            default:
                map2 = new LinkedHashMap(map);
                break;
        }
        return map2;
    }
}
