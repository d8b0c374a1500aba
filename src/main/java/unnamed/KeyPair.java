/*
 * Immutable pair of strings with value equality: equal when k20.b matches both key and value,
 * hashed from both, and printed as key:value, for example "a:b".
 */
package unnamed;

public final class KeyPair extends AbstractBoundProperty {
    public final String key;
    public final String value;

    public KeyPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyPair)) {
            return false;
        }
        KeyPair pair = (KeyPair) obj;
        if (!k20.b(this.key, pair.key) || !k20.b(this.value, pair.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Key hash times 31 plus value hash; for example, key "a" (97) and value "b" (98) give
        // 97*31+98 = 3105.
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return this.key + ":" + this.value;
    }
}
