/*
 * Abstract base for an immutable, random-access list. Reads are built on the subclass's size() and
 * get(i), and the index-based mutators here all throw UnsupportedOperationException. copyOf and
 * fromArray produce ArrayBackedList instances, sharing ArrayBackedList.EMPTY for zero length.
 * subList returns this, EMPTY or a SubListView. equals and hashCode compare element by element in
 * order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class cw3 extends ReadOnlyCollection implements List, RandomAccess {
    /**
     * Shared iterator returned by listIterator whenever the list is empty, so empty lists allocate
     * no iterator.
     */
    public static final IndexedIterator emptyIterator = new IndexedIterator(ArrayBackedList.EMPTY, 0);

    public static ArrayBackedList fromArray(int i, Object[] objArr) {
        // A length of zero always yields the shared EMPTY list and the array is ignored, e.g.
        // fromArray(0, arr) returns EMPTY.
        return i == 0 ? ArrayBackedList.EMPTY : new ArrayBackedList(i, objArr);
    }

    public static cw3 copyOf(Collection collection) {
        if (collection instanceof ReadOnlyCollection) {
            cw3 list = ((ReadOnlyCollection) collection).toList();
            // A list reporting isPartial is copied into a new array-backed list instead of being
            // returned as is.
            if (list.isPartial()) {
                Object[] array = list.toArray(ReadOnlyCollection.EMPTY_ARRAY);
                list = fromArray(array.length, array);
            }
            return list;
        }
        Object[] array2 = collection.toArray();
        int length = array2.length;
        for (int i = 0; i < length; i++) {
            // Any null element stops the copy before a list is built, e.g. [a, null] reports index
            // 1.
            if (array2[i] == null) {
                ThrowingCallbackAdapter.throwNullPointer(TextJoiner.join(i, "at index "));
                return null;
            }
        }
        return fromArray(length, array2);
    }

    @Override
    public int copyInto(Object[] objArr) {
        // Writes elements from slot 0 and returns the count; objArr needs at least size() slots or
        // an ArrayIndexOutOfBoundsException is thrown.
        int size = size();
        for (int i = 0; i < size; i++) {
            objArr[i] = get(i);
        }
        return size;
    }

    @Override
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final cw3 toList() {
        return this;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any List with the same elements in the same order, whatever its class;
        // random-access lists are compared by index, others by walking both iterators.
        if (obj != this) {
            if (obj instanceof List) {
                List list = (List) obj;
                int size = size();
                if (size == list.size()) {
                    if (list instanceof RandomAccess) {
                        for (int i = 0; i < size; i++) {
                            if (!Objects.equals(get(i), list.get(i))) {
                                return false;
                            }
                        }
                        return true;
                    }
                    IndexedIterator listIterator = listIterator(0);
                    Iterator it = list.iterator();
                    // Sizes already match, so the walk stops on the first mismatch or succeeds
                    // only when both iterators run out together.
                    do {
                        if (!listIterator.hasNext()) {
                            return !it.hasNext();
                        }
                    } while (it.hasNext() && Objects.equals(listIterator.next(), it.next()));
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int size = size();
        // For [a, b] the result is 31 * (31 + a.hashCode()) + b.hashCode(); a null element would
        // throw NullPointerException.
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override
    public cw3 subList(int i, int i2) {
        CollectionUtils.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        // A full range returns this and an empty range returns EMPTY, so only a proper non-empty
        // range allocates a SubListView with offset i and length i2 - i.
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return ArrayBackedList.EMPTY;
        }
        return new SubListView(this, i, i3);
    }

    @Override
    public final int indexOf(Object obj) {
        // A null query is reported absent (-1) without scanning, so contains(null) is false.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final IndexedIterator listIterator(int i) {
        CollectionUtils.checkPositionIndex(i, size());
        if (isEmpty()) {
            return emptyIterator;
        }
        return new IndexedIterator(this, i);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans from the last index down, so the highest matching position is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }
}
