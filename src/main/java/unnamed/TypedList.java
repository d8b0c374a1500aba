/*
 * An ArrayList whose lookup and removal by object act only on Handle values. For anything else,
 * including null, contains and remove return false and indexOf and lastIndexOf return -1, without
 * searching.
 */
package unnamed;

import java.util.ArrayList;

public final class TypedList extends ArrayList implements HandleCollection {
    public TypedList(int capacity) {
        super(capacity);
    }

    @Override
    public final boolean contains(Object element) {
        return !(element instanceof Handle) ? false : super.contains((Handle) element);
    }

    @Override
    public final int indexOf(Object element) {
        return !(element instanceof Handle) ? -1 : super.indexOf((Handle) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return !(element instanceof Handle) ? -1 : super.lastIndexOf((Handle) element);
    }

    @Override
    public final boolean remove(Object element) {
        return !(element instanceof Handle) ? false : super.remove((Handle) element);
    }
}
