/*
 * A read-only list view over a shared backing array that exposes either the even or the odd slots,
 * chosen by a flag fixed at construction.
 */
package unnamed;

import java.util.Objects;

public final class AlternatingList extends ReadOnlyList {

    public final transient Object[] elements;
    public final transient boolean offset;
    public final transient int size;

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override 
    public final int size() {
        return size;
    }

    // Reads every second element of the backing array, starting at the offset
    @Override
    public final Object get(int index) {
        CollectionUtils.checkIndex(index, size);
        // With the offset set, index 2 reads slot 2 + 2 + 1 = 5. The array must be long enough for
        // size such lookups, and a null slot throws NullPointerException.
        Object object = elements[index + index + (offset ? 1 : 0)];
        Objects.requireNonNull(object);
        return object;
    }

    public AlternatingList(Object[] elements, int offset, int size) {
        this.elements = elements;
        this.offset = (offset != 0);
        this.size = size;
    }
}
