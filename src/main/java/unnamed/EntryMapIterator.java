/*
 * Turns an iterator of map entries into one over their keys when mode is 0, or over their values
 * for any other mode, converting each element in transform.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryMapIterator extends MappingIterator {
    public final byte mode;

    public EntryMapIterator(Iterator iterator, byte mode) {
        super(iterator);
        this.mode = mode;
    }

    @Override
    public final Object transform(Object obj) {
        switch (mode) {
            case 0:
                return ((Map.Entry) obj).getKey();
            default:
                return ((Map.Entry) obj).getValue();
        }
    }
}
