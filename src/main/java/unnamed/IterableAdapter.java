package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements Iterable, RangeMarker {

    public final byte variant;
    public final Object iterable;

    public IterableAdapter(Object obj, byte b) {
        this.variant = b;
        this.iterable = obj;
    }

    @Override
    public final Iterator iterator() {
        Object obj = this.iterable;
        switch (this.variant) {
            case 0:
                return new ArrayIterator((Object[]) obj);
            case 1:
                return new WrappedIterator((Iterator) ((ConnectionAction) obj).invoke());
            default:
                return ((ChildSequence) obj).iterator();
        }
    }
}
