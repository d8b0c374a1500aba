/*
 * Holds a ComponentSource, a CompletionHandler2 and a Supplier4, each set once in the constructor.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ComponentHolder {
    public final ComponentSource primary;
    public final CompletionHandler2 secondary;
    public final Supplier4 tertiary;
    /**
     * pendingKeys and lock are static, so every holder shares them rather than each instance
     * having its own; LinkedHashSet keeps insertion order.
     */
    public static final LinkedHashSet pendingKeys = new LinkedHashSet();
    public static final Object lock = new Object();

    public ComponentHolder(ComponentSource componentSource, CompletionHandler2 completionHandler2, Supplier4 supplier4) {
        this.primary = componentSource;
        this.secondary = completionHandler2;
        this.tertiary = supplier4;
    }
}
