/*
 * Keeps entries in insertion order and can release and drop all of them at once.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ResourceRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void clearAll() {
        LinkedHashMap entries = this.entries;
        // Every value must be a Releasable; if one release throws, later ones are skipped and the
        // map is not cleared.
        for (Releasable releasable : (Collection<Releasable>) entries.values()) {
            releasable.release();
        }
        entries.clear();
    }
}
