/*
 * Presents a BackingMap as a Set view: iteration is handed to a BackingMapIterator over the same
 * map, and size reads the map's current size on every call.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class BackingMapView extends AbstractSet {
    public final BackingMap backing;

    public BackingMapView(BackingMap backingMap) {
        super();
        this.backing = backingMap;
    }

    @Override
    public Iterator iterator() {
        return new BackingMapIterator(this.backing);
    }

    @Override
    public int size() {
        return this.backing.size();
    }
}
