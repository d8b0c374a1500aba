/*
 * Merges source into target. An empty source returns target unchanged; otherwise target receives
 * all source entries, overwriting duplicate keys, after first being replaced by mutableCopy() if
 * its mutable flag is false.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
    public static CopyableMap merge(Object target, Object source) {
        CopyableMap merged = (CopyableMap) target;
        AbstractMap additions = (CopyableMap) source;
        if (!additions.isEmpty()) {
            if (!merged.mutable) {
                merged = merged.mutableCopy();
            }
            merged.ensureMutable();
            if (!additions.isEmpty()) {
                merged.putAll(additions);
            }
        }
        return merged;
    }
}
