/*
 * Records a key that received two values and builds the IllegalArgumentException that describes
 * the clash.
 */
package unnamed;

public final class KeyValueConflict {
    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public KeyValueConflict(Object key, Object firstValue, Object secondValue) {
        this.key = key;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * Returns the exception without throwing it, so the caller must throw. The message reads
     * "Multiple entries with same key: k=v1 and k=v2", with the key repeated before each value.
     */
    public final IllegalArgumentException duplicateKeyError() {
        StringBuilder sb = new StringBuilder("Multiple entries with same key: ");
        sb.append(this.key);
        sb.append("=");
        sb.append(this.firstValue);
        sb.append(" and ");
        Object key = this.key;
        sb.append(key);
        sb.append("=");
        sb.append(this.secondValue);
        return new IllegalArgumentException(sb.toString());
    }
}
