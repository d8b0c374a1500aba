/*
 * Collects elements through the inherited append logic and freezes them into a ListFactory2: a
 * shared empty ArraySet for none, a SingletonSet for one, and ListFactory2.construct for more.
 */
package unnamed;

import java.util.Objects;

public final class CollectionBuilder extends ArrayBasedBuilder {
    public CollectionBuilder(int capacity) {
        super(capacity);
    }

    @Override
    public final ArrayBasedBuilder add(Object element) {
        // getClass() dereferences element, so a null element fails with NullPointerException
        // before anything is appended.
        element.getClass();
        appendElement(element);
        return this;
    }

    public final ListFactory2 build() {
        int count = this.count;
        if (count != 0) {
            Object[] elements = this.elements;
            if (count == 1) {
                Object element = elements[0];
                Objects.requireNonNull(element);
                int flags = ListFactory2.CHARACTERISTICS;
                return new SingletonSet(element);
            }
            ListFactory2 set = ListFactory2.construct(count, elements);
            // Once construct has read the array, count becomes the built set's size and shared is
            // set.
            this.count = set.size();
            this.shared = true;
            return set;
        }
        int flags = ListFactory2.CHARACTERISTICS;
        return ArraySet.EMPTY;
    }
}
