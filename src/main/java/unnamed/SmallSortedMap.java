/*
 * Sorted map for few keys. Up to maxSize entries live in a sorted ArrayList of SortedMapEntry
 * searched by binarySearch, and further entries spill into a TreeMap overflow. The shown mutators
 * keep every list key smaller than every overflow key. Lookups therefore try the list first and
 * then the overflow, and callers such as ExtendableMessage walk the list and then the overflow.
 * Keys must be Comparable, and put also requires FieldDescriptor2 keys. Every mutator calls
 * checkMutable before changing anything.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int UNSET;

    /**
     * Starts as the shared empty list and becomes an ArrayList of capacity maxSize on the first
     * insertion, so an empty map allocates no list.
     */
    public List list;
    public final byte maxSize;
    /**
     * Holds Collections.EMPTY_MAP until the first spill, when getOverflowMap replaces it with a
     * TreeMap.
     */
    public Map overflow;
    /**
     * While true, checkMutable hands every mutation attempt to TargetConfig.rejectChange.
     */
    public boolean immutable;
    public volatile EntrySetView entrySetView;

    public SmallSortedMap(int mapSize) {
        maxSize = (byte) mapSize;
        this.list = Collections.EMPTY_LIST;
        this.overflow = Collections.EMPTY_MAP;
    }

    /**
     * Returns the key's list index, or -(insertion point) - 1 when absent. The last entry is
     * compared first, so ascending appends cost one comparison. With keys 2, 5, 9, key 12 returns
     * -4 at once and key 9 returns 2.
     */
    public final int binarySearch(Comparable key) {
        int minIndex = 0;
        int maxIndex = list.size() - 1;

        if (maxIndex >= 0) {
            int comparisonResult = key.compareTo(((SortedMapEntry) list.get(maxIndex)).key);
            if (comparisonResult > 0) {
                // Not found, would go beyond
                return -(maxIndex + 2);
            } else if (comparisonResult == 0) {
                return maxIndex;
            }
        }

        // Binary search over the rest of the list. With keys 2, 5, 9 and key 6, mid 1 (5) moves
        // minIndex to 2 and mid 2 (9) moves maxIndex to 1, giving -3, that is, insertion point 2.
        while (minIndex <= maxIndex) {
            int midIndex = (minIndex + maxIndex) / 2;
            SortedMapEntry midEntry = (SortedMapEntry) list.get(midIndex);
            int comparisonResult = key.compareTo(midEntry.key);

            if (comparisonResult < 0) {
                maxIndex = midIndex - 1;
            } else if (comparisonResult > 0) {
                minIndex = midIndex + 1;
            } else {
                return midIndex;
            }
        }

        // Not found, return -(insertion point) - 1
        return -(minIndex + 1);
    }

    public final void checkMutable() {
        if (!immutable) {
            return;
        }
        TargetConfig.rejectChange();
    }

    /**
     * Uses CollectionUtils.EMPTY_ITERABLE while nothing has spilled, otherwise the overflow's
     * entry set.
     */
    public final Iterable getOverflowEntries() {
        if (overflow.isEmpty()) {
            return CollectionUtils.EMPTY_ITERABLE;
        } else {
            Set entrySet = overflow.entrySet();
            return entrySet;
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!list.isEmpty()) {
            list.clear();
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // Both parts are checked because a key can sit either in the list or in the overflow.
        Comparable comparableKey = (Comparable) key;
        int index = binarySearch(comparableKey);
        boolean isInList = index >= 0;
        if (!isInList && !overflow.containsKey(key)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lazily replaces the empty placeholder with a TreeMap. The cast holds because in the shown
     * code a non-empty overflow is only ever filled through this method.
     */
    public final SortedMap getOverflowMap() {
        checkMutable();
        boolean overflowEmpty = overflow.isEmpty();
        boolean isTreeMap = overflow instanceof TreeMap;
        if (overflowEmpty && !isTreeMap) {
            overflow = new TreeMap();
        }
        return (SortedMap) overflow;
    }

    public final Object putEntry(Comparable key, Object value) {
        int indexOrInsertion;
        checkMutable();
        indexOrInsertion = binarySearch(key);
        // An existing list key just has its value replaced and its old value returned. A key
        // already in the overflow gets insertion point maxSize, so the TreeMap put below replaces
        // it.
        if (indexOrInsertion >= 0) {
            SortedMapEntry existingEntry = (SortedMapEntry) list.get(indexOrInsertion);
            Object oldValue = existingEntry.setValue(value);
            return oldValue;
        }

        checkMutable();
        byte currentMaxSize = maxSize;

        if (list.isEmpty()) {
            boolean isArrayList = list instanceof ArrayList;
            if (!isArrayList) {
                list = new ArrayList(currentMaxSize);
            }
        }

        int insertionPoint = -(indexOrInsertion + 1);
        // A key that would land at or past maxSize goes straight to the overflow. With maxSize 3
        // and list keys 2, 5, 9, key 12 has insertion point 3 and is stored in the TreeMap.
        if (insertionPoint >= currentMaxSize) {
            SortedMap overflowMap = getOverflowMap();
            Object oldValue = overflowMap.put(key, value);
            return oldValue;
        }

        int listSize = list.size();
        // A full list moves its largest entry to the overflow to make room, which keeps list keys
        // below overflow keys. Inserting 6 into the full list 2, 5, 9 moves 9 to the overflow and
        // leaves 2, 5, 6.
        if (listSize == currentMaxSize) {
            int lastIndex = currentMaxSize - 1;
            SortedMapEntry lastEntry = (SortedMapEntry) list.remove(lastIndex);
            SortedMap overflowMap = getOverflowMap();
            overflowMap.put(lastEntry.key, lastEntry.value);
        }

        SortedMapEntry newEntry = new SortedMapEntry(this, key, value);
        list.add(insertionPoint, newEntry);

        // New list keys return null, while overflow puts return the TreeMap's previous value.
        return null;
    }

    @Override
    public final Set entrySet() {
        // Built on first use and reused afterwards.
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this, (byte) 0);
        }
        return entrySetView;
    }

    /**
     * Refills the freed slot from the overflow, so the list stays full whenever the overflow holds
     * entries; putEntry relies on this when it sends larger keys to the overflow.
     */
    public final Object removeArrayEntryAt(int index) {
        checkMutable();
        SortedMapEntry removedEntry = (SortedMapEntry) list.remove(index);
        Object result = removedEntry.value;

        Map currentOverflowMap = overflow;
        boolean isOverflowEmpty = currentOverflowMap.isEmpty();
        if (!isOverflowEmpty) {
            // Move the first overflow entry into the freed list slot
            SortedMap overflowMap = getOverflowMap();
            Set overflowEntrySet = overflowMap.entrySet();

            Iterator iterator = overflowEntrySet.iterator();
            // The TreeMap iterator yields the smallest overflow key first, and it exceeds every
            // list key, so appending it at the end keeps the list sorted.
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            SortedMapEntry newlySortedEntry = new SortedMapEntry(this, (Comparable) mapEntry.getKey(), mapEntry.getValue());
            list.add(newlySortedEntry);
            iterator.remove();
        }
        return result;
    }

    @Override
    public final Object get(Object key) {
        Comparable comparable = (Comparable) key;
        int index = binarySearch(comparable);
        if (index >= 0) {
            SortedMapEntry entry = (SortedMapEntry) list.get(index);
            return entry.value;
        }

        Map overflowMap = overflow;
        // Keys not in the list are looked up in the overflow; the empty placeholder just returns
        // null.
        Object value = overflowMap.get(comparable);
        return value;
    }

    @Override
    public final Object put(Object key, Object value) {
        // Keys are cast to FieldDescriptor2, so any other key type fails here with
        // ClassCastException.
        Object put = putEntry((FieldDescriptor2) key, value);
        return put;
    }

    @Override
    public final Object remove(Object o) {
        checkMutable();
        Comparable comparable = (Comparable) o;
        int index = binarySearch(comparable);
        // Hits in the list go through removeArrayEntryAt, so an overflow entry can move into the
        // gap.
        if (index >= 0) {
            return removeArrayEntryAt(index);
        }

        Map overflowMap = overflow;
        if (overflowMap.isEmpty()) {
            return null;
        }

        Object removed = overflow.remove(comparable);
        return removed;
    }

    @Override
    public final int size() {
        int listSize = list.size();
        Map overflowMap = overflow;
        int overflowSize = overflowMap.size();
        return listSize + overflowSize;
    }

    static {
        UNSET = 0;
    }
}
