/*
 * Value object pairing a key type with a feature record, equal when both parts match under
 * LazyDelegates.equal.
 */
package unnamed;

import java.util.Arrays;

public final class FeatureKey {
    public final KeyType key;
    public final FeatureInfo feature;

    public FeatureKey(KeyType keyType, FeatureInfo featureInfo) {
        this.key = keyType;
        this.feature = featureInfo;
    }

    public final boolean equals(Object obj) {
        FeatureKey featureKey;
        // Any argument that is not a FeatureKey becomes null here and falls through to return
        // false.
        if (obj != null && (obj instanceof FeatureKey)) {
            featureKey = (FeatureKey) obj;
        } else {
            featureKey = null;
        }
        if (featureKey == null || !LazyDelegates.equal(this.key, featureKey.key) || !LazyDelegates.equal(this.feature, featureKey.feature)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the same two fields that equals compares.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    public final String toString() {
        return new ConfigHolder2(this).appendField(this.key, "key").appendField(this.feature, "feature").toString();
    }
}
