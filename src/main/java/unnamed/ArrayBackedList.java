/*
 * Exposes a fixed Item array as a random-access list. Size and element reads come straight from
 * the items array. The contains and index searches reject non-Item arguments and pass Item
 * arguments to the base class's typed versions.
 */
package unnamed;

import java.util.RandomAccess;

public final class ArrayBackedList extends AbstractListBase implements RandomAccess {

    public final Item[] items;

    public final int[] indexes;

    public ArrayBackedList(Item[] items, int[] indexes) {
        super(0);
        this.items = items;
        this.indexes = indexes;
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }

    @Override
    public final boolean contains(Object object) {
        // A non-Item argument can never match, so this returns false without running the base
        // search.
        if (!(object instanceof Item)) {
            return false;
        }
        return super.contains((Item) object);
    }

    @Override
    public final Object get(int i) {
        return this.items[i];
    }

    @Override
    public final int indexOf(Object object) {
        if (!(object instanceof Item)) {
            return -1;
        }
        return super.indexOf((Item) object);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (!(object instanceof Item)) {
            return -1;
        }
        return super.lastIndexOf((Item) object);
    }
}
