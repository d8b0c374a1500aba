/*
 * Set view over the keys of a BackingMap. Reads and removals go straight to the map, so changes
 * made through either side show in the other. Adding through this view is not supported.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set {
    public final BackingMap map;

    public MapKeySet(BackingMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object element) {
        // A key set cannot add a key without a value, so both add methods throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Clears the whole backing map, values included.
        this.map.clear();
    }

    @Override
    public final boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public final boolean containsAll(Collection keys) {
        return this.map.containsAll(keys);
    }

    @Override
    public final boolean equals(Object other) {
        return BackingMap.equalsSetHelper(this, other);
    }

    @Override
    public final int hashCode() {
        // The sum of all key hashes, with a null key counting as 0, as the Set contract requires.
        // For example, keys "a" and null give 97 + 0 = 97.
        CallbackMap map = this.map;
        int index = map.size() - 1;

        int hash;
        Object key;
        // Walks from the last index down to 0; order does not change the sum.
        for(hash = 0; index >= 0; hash += key == null ? 0 : key.hashCode()) {
            key = map.keyAt(index);
            --index;
        }

        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iteration is delegated to a KeyIterator over the map, with kind 0.
        return new KeyIterator(this.map, (byte)0);
    }

    @Override
    public final boolean remove(Object key) {
        CallbackMap map = this.map;
        // indexOfKey returns a negative number when the key is absent; in that case nothing is
        // removed and the method returns false.
        int index = map.indexOfKey(key);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection keys) {
        return this.map.removeAll(keys);
    }

    @Override
    public final boolean retainAll(Collection keys) {
        return this.map.retainAll(keys);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        CallbackMap map = this.map;
        int size = map.size();
        Object[] keys = new Object[size];
        int index = 0;

        for(int count = size; index < count; ++index) {
            // Keys are copied in the map's index order, from 0 to size - 1.
            keys[index] = map.keyAt(index);
        }

        return keys;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        CallbackMap map = this.map;
        int size = map.size();
        Object[] keys;
        // When the given array is too short, a new array of the same component type and exact size
        // is made. Otherwise the caller's array is filled in place.
        if (array.length < size) {
            keys = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
        } else {
            keys = array;
        }

        int index = 0;

        for(int count = size; index < count; ++index) {
            keys[index] = map.keyAt(index);
        }

        // When the array has spare room, the slot right after the last key is set to null. With
        // length 5 and 3 keys, index 3 becomes null and index 4 is left untouched.
        if (keys.length > size) {
            keys[size] = null;
        }

        return keys;
    }
}
