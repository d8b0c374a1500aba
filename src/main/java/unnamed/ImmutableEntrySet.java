/*
 * Read-only entry-set view of an ImmutableMap backed by an entries array; its size is the given
 * length, not the array's length.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ListFactory2 {
    public final transient Object[] entries;
    public final transient int length;
    public final transient ImmutableMap map;

    public ImmutableEntrySet(ImmutableMap map, Object[] entries, int length) {
        this.map = map;
        this.entries = entries;
        this.length = length;
    }

    /**
     * Copying and iteration both go through the list view built by createAsList.
     */
    @Override
    public final int copyIntoArray(int offset, Object[] destination) {
        return asList().copyIntoArray(offset, destination);
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            return value != null && value.equals(this.map.get(key));
        }
        return false;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final BaseIterator baseIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return baseIterator();
    }

    @Override
    public final ImmutableList2 createAsList() {
        return new EntryList(this);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
