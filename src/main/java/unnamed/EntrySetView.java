/*
 * Presents a map's mappings as a Set of Map.Entry for one of three map classes chosen by kind: 0
 * for SortedMapA, 1 for SortedMapB and any other value for ValueMap. Every operation casts the
 * stored map to the class for its kind and delegates to it, so a mismatched kind and map throws
 * ClassCastException. Membership is decided by looking up the entry's key and comparing values.
 * add and remove both test membership first, so they change the map only when that test says the
 * entry is absent or present.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class EntrySetView extends AbstractSet {
    /**
     * Fixed at construction; it selects the map class in every switch below.
     */
    public final byte kind;
    public final AbstractMap map;

    public EntrySetView(AbstractMap map, byte kind) {
        this.kind = kind;
        this.map = map;
    }

    /**
     * An existing key with a different value counts as absent, so adding (k, 2) over (k, 1) still
     * reaches putEntry and returns true.
     */
    @Override
    public final boolean add(Object object) {
        byte kind = this.kind;
        AbstractMap map = this.map;
        switch (kind) {
            case 0: {
                Map.Entry entry = (Map.Entry) object;
                // Keys for the two sorted maps are cast to Comparable, so a non-Comparable key
                // throws ClassCastException.
                if (!this.contains(entry)) {
                    ((SortedMapA) map).putEntry((Comparable) entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            }
            case 1: {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry)) {
                    ((SortedMapB) map).putEntry((Comparable) entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            }
            default: {
                Map.Entry entry = (Map.Entry) object;
                if (!this.contains(entry)) {
                    ValueMap valueMap = (ValueMap) map;
                    // Only the null key can be added through this view
                    if (entry.getKey() == null) {
                        valueMap.putNullKey(entry.getValue());
                        return true;
                    }
                    // A non-null key is handed to KeyChecks.rejectKey, and if that returns, add
                    // reports false.
                    KeyChecks.rejectKey();
                }
                return false;
            }
        }
    }

    /**
     * Clearing the view clears the backing map.
     */
    @Override
    public final void clear() {
        byte kind = this.kind;
        AbstractMap map = this.map;
        switch (kind) {
            case 0:
                ((SortedMapA) map).clear();
                return;
            case 1:
                ((SortedMapB) map).clear();
                return;
            default:
                ((ValueMap) map).clear();
        }
    }

    /**
     * An entry matches when the map's value for its key is the same object as, or equals, the
     * entry's value; for example, {a=1} contains (a, 1) but not (a, 2). If the map yields null for
     * the key, an entry whose value is null also matches.
     */
    @Override
    public final boolean contains(Object object) {
        byte kind = this.kind;
        AbstractMap map = this.map;
        Map.Entry entry;
        Object current;
        Object value;
        switch (kind) {
            case 0:
                entry = (Map.Entry) object;
                current = ((SortedMapA) map).get(entry.getKey());
                value = entry.getValue();
                if (current == value) return true;
                return current != null && current.equals(value);
            case 1:
                entry = (Map.Entry) object;
                current = ((SortedMapB) map).get(entry.getKey());
                value = entry.getValue();
                if (current == value) return true;
                return current != null && current.equals(value);
            default:
                entry = (Map.Entry) object;
                Object key = entry.getKey();
                current = ((ValueMap) map).get(key);
                value = entry.getValue();
                if (current == value) return true;
                return current != null && current.equals(value);
        }
    }

    /**
     * Each EntryIterator gets the same kind byte as this view, so iteration uses the matching map
     * class.
     */
    @Override
    public Iterator iterator() {
        byte b = this.kind;
        switch (b) {
            case 0:
                return new EntryIterator((SortedMapA) this.map, (byte) 0);
            case 1:
                return new EntryIterator((SortedMapB) this.map, (byte) 1);
            default:
                return new EntryIterator((ValueMap) this.map, (byte) 2);
        }
    }

    /**
     * Removes by key only after contains confirms that both key and value match, so removing (a,
     * 2) from {a=1} leaves the map unchanged and returns false.
     */
    @Override
    public final boolean remove(Object object) {
        byte kind = this.kind;
        AbstractMap map = this.map;
        Map.Entry entry;
        switch (kind) {
            case 0:
                entry = (Map.Entry) object;
                if (this.contains(entry)) {
                    ((SortedMapA) map).remove(entry.getKey());
                    return true;
                }
                return false;
            case 1:
                entry = (Map.Entry) object;
                if (this.contains(entry)) {
                    ((SortedMapB) map).remove(entry.getKey());
                    return true;
                }
                return false;
            default: {
                entry = (Map.Entry) object;
                if (this.contains(entry)) {
                    ((ValueMap) map).remove(entry.getKey());
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * The size is the map's own size, one entry per mapping.
     */
    @Override
    public final int size() {
        int n;
        byte kind = this.kind;
        switch (kind) {
            case 0:
                n = ((SortedMapA) this.map).size();
                return n;
            case 1:
                n = ((SortedMapB) this.map).size();
                return n;
            default:
                n = ((ValueMap) this.map).size();
        }
        return n;
    }
}
