/*
 * Fixed-size list over a given object array, sized by its length; EMPTY wraps a zero-length array.
 */
package unnamed;

public final class ObjectArrayList extends FixedSizeList {

    public static final ObjectArrayList EMPTY = new ObjectArrayList(new Object[0]);

    public final Object[] elements;

    public ObjectArrayList(Object[] objArr) {
        super(objArr.length, 0);
        this.elements = objArr;
    }

    @Override
    public final Object getElement(int i) {
        return this.elements[i];
    }
}
