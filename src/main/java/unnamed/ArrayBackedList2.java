/*
 * A growable list kept in a plain Object array whose first size slots hold the elements, built on
 * AbstractMutableList. Each of add, remove and set first calls ensureMutable and bumps modCount
 * after changing the contents. Appends and inserts share one growth rule: the larger of one and a
 * half times the old length plus one, or ten. Index checks go through checkIndex, and equality and
 * hashing walk only the live prefix of the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ArrayBackedList2 extends AbstractMutableList implements RandomAccess {
    /**
     * Shared zero-length backing array, also reused by copyWithCapacity when asked for capacity
     * zero.
     */
    public static final Object[] EMPTY_ARRAY;
    /**
     * Shared empty instance, created with the mutable flag false.
     */
    public static final ArrayBackedList2 EMPTY_LIST;
    public Object[] array;
    /**
     * Number of live elements; slots from size up to array.length are spare capacity.
     */
    public int size;

    static {
        Object[] empty = new Object[0];
        EMPTY_ARRAY = empty;
        EMPTY_LIST = new ArrayBackedList2(empty, 0, false);
    }

    public ArrayBackedList2(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.array = elements;
        this.size = size;
    }

    @Override
    public final void add(int index, Object obj) {
        ensureMutable();
        // An index equal to size is allowed and means append; anything outside 0..size is reported
        // through Errors2.fail, and the list is left unchanged.
        if (index < 0 || index > this.size) {
            Errors2.fail(WindowUtils.formatIndexMessage(index, this.size, "Index:", ", Size:"));
            return;
        }
        int next = index + 1;
        Object[] elements = this.array;
        int length = elements.length;
        int count = this.size;
        // With room left, the tail shifts one slot right in place; when the array is full, a new
        // one is sized as in add(Object), for example length 10 grows to 16, and the elements are
        // copied around a gap at index.
        if (count < length) {
            System.arraycopy(elements, index, elements, next, count - index);
        } else {
            Object[] grown = new Object[Math.max((length * 3) / 2 + 1, 10)];
            System.arraycopy(this.array, 0, grown, 0, index);
            System.arraycopy(this.array, index, grown, next, this.size - index);
            this.array = grown;
        }
        this.array[index] = obj;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int count = this.size;
        Object[] elements = this.array;
        // Grows only when every slot is used: length 0 becomes 10, 10 becomes 16, and 16 becomes
        // 25.
        if (count == elements.length) {
            elements = Arrays.copyOf(this.array, Math.max((elements.length * 3) / 2 + 1, 10));
            this.array = elements;
        }
        int slot = this.size;
        this.size = slot + 1;
        elements[slot] = obj;
        this.modCount++;
        return true;
    }

    public final void checkIndex(int index) {
        int count = this.size;
        if (index >= 0 && index < count) {
            return;
        }
        Errors2.fail(WindowUtils.formatIndexMessage(index, count, "Index:", ", Size:"));
    }

    @Override
    public final MutableIndexedList copyWithCapacity(int capacity) {
        Object[] copy;
        // A capacity below size would drop elements, so it is rejected; the returned copy is
        // always created mutable.
        if (capacity < this.size) {
            Errors.fail();
            return null;
        }
        if (capacity == 0) {
            copy = EMPTY_ARRAY;
        } else {
            copy = Arrays.copyOf(this.array, capacity);
        }
        return new ArrayBackedList2(copy, this.size, true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // Lists without random access use the inherited comparison. Random-access ones are
        // compared by size and then element by element, reading the other's array directly when it
        // is the same class.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List list = (List) obj;
        int count = this.size;
        if (count != list.size()) {
            return false;
        }
        if (obj instanceof ArrayBackedList2) {
            ArrayBackedList2 other = (ArrayBackedList2) obj;
            for (int i = 0; i < count; i++) {
                if (!this.array[i].equals(other.array[i])) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                if (!this.array[i].equals(list.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public final int hashCode() {
        int count = this.size;
        int hash = 1;
        for (int i = 0; i < count; i++) {
            // Uses the same 31-based formula as List.hashCode, so for one element e the result is
            // 31 + e.hashCode().
            hash = (hash * 31) + this.array[i].hashCode();
        }
        return hash;
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] elements = this.array;
        Object obj = elements[index];
        int count = this.size;
        // Removing the last element needs no shift; otherwise every later element moves one slot
        // left.
        if (index < count - 1) {
            System.arraycopy(elements, index + 1, elements, index, (count - index) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int index, Object obj) {
        ensureMutable();
        checkIndex(index);
        Object[] elements = this.array;
        Object previous = elements[index];
        elements[index] = obj;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
