/*
 * Immutable key-value pair: the getters return what the constructor received, and setValue always
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;

public final class ReadOnlyEntry extends BaseEntry implements Serializable {
    public final Object key;
    /**
     * Key and value may be null; nothing here checks them.
     */
    public final Object value;

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object obj) {
        throw new UnsupportedOperationException();
    }

    public ReadOnlyEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }
}
