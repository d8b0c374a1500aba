/*
 * Read-only list view over a flat array of alternating pairs, returning one element from each
 * pair. With reversed false, index i reads entries[2*i]. With reversed true, it reads
 * entries[2*i+1]. For example, index 3 reads slot 6 or slot 7.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableEntryList extends ImmutableList2 {
    public final transient Object[] entries;
    public final transient boolean reversed;
    public final transient int count;

    /**
     * Any non-zero reversed means true. The third argument becomes count as given and is not
     * checked against the array length.
     */
    public ImmutableEntryList(Object[] entries, int reversed, int biDiagonalBoost) {
        this.entries = entries;
        this.reversed = reversed != 0;
        this.count = biDiagonalBoost;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against count before the array is touched, so count bounds the
        // list, not the array length.
        ScreenSnapshotStore.checkIndex(index, this.count);
        int keyIndex = index * 2;
        if (this.reversed) {
            keyIndex++;
        }
        Object ret = this.entries[keyIndex];
        // A null slot raises NullPointerException instead of being returned.
        Objects.requireNonNull(ret);
        return ret;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
