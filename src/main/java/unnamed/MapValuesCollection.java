/*
 * Live view of the values in a uy1 map: lookups, size, iteration and removals read or change the
 * map itself, while additions always throw.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends p2 {
    public final uy1 map;

    public MapValuesCollection(uy1 map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        // A null collection fails here with NullPointerException before the unsupported exception.
        elements.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final int getSize() {
        // The size is read straight from the map's n field.
        return this.map.n;
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ry1(this.map, (byte) 2);
    }

    @Override
    public final boolean remove(Object obj) {
        uy1 map = this.map;
        map.c();
        // Finds one index that holds the value, or a negative number when it is absent, so each
        // call removes at most one entry even if several keys share the value.
        int index = map.i(obj);
        if (index < 0) {
            return false;
        }
        map.l(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        elements.getClass();
        // map.c() runs before the base class removes anything, as in remove and retainAll.
        this.map.c();
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        elements.getClass();
        this.map.c();
        return super.retainAll(elements);
    }

    @Override
    public final void clear() {
        this.map.clear();
    }
}
