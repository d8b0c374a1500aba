/*
 * Goes through the entries of the static ConfigRegistry.map and, for each one, through the
 * iterator i_2 gives for its value, returning an h91 built from the entry key and each element in
 * turn.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

// Walks every value of every map entry, yielding key/value pairs.
public final class FlatteningIterator extends BaseIterator {
    public BaseIterator valueIterator = gd1.j;
    public Object currentKey = null;
    public final BaseIterator entries = ConfigRegistry.map.entrySet().i_2();

    public FlatteningIterator(EntriesView owner) {
        super((byte) 0);
    }

    @Override
    public boolean hasNext() {
        return this.valueIterator.hasNext() || this.entries.hasNext();
    }

    @Override
    public Object next() {
        // Moves to the next entry only after the current value run ends, so currentKey stays
        // paired with its own values.
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.entries.next();
            this.currentKey = entry.getKey();
            this.valueIterator = ((g91) entry.getValue()).i_2();
        }
        Object obj = this.currentKey;
        Objects.requireNonNull(obj);
        return new h91(obj, this.valueIterator.next());
    }
}
