/*
 * Holds one key and value of a sorted map whose owner controls whether entries may change. Entries
 * are ordered by key alone, while equality and hashing follow the Map.Entry rules on both key and
 * value.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry2 implements Map.Entry, Comparable {
    public final SortedMapOwner owner;
    public final Comparable key;
    public Object value;

    public SortedMapEntry2(SortedMapOwner owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public int compareTo(Object obj) {
        SortedMapEntry2 entry = (SortedMapEntry2) obj;
        // Only keys are compared, so two entries with the same key compare as 0 even when their
        // values differ. A null key throws NullPointerException here.
        return key.compareTo(entry.key);
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // The owner's check runs before the write; if it throws, the old value stays in place.
        owner.ensureMutable(); 
        
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    /**
     * @return true if and only if the specified object is a {@link Map.Entry} with the same
     *     {@link #getKey() key} and {@link #getValue() value} as this object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof Map.Entry) {
            Map.Entry other = (Map.Entry) obj;
            return (key == null ? other.getKey() == null : key.equals(other.getKey())) &&
                   (value == null ? other.getValue() == null : value.equals(other.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the key and value hashes, null counting as 0, so the result agrees with equals
        // for any Map.Entry.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }
    
    @Override
    public String toString() {
        // Gives, for example, "a=1" for key "a" and value 1.
        return key + "=" + value;
    }
}
