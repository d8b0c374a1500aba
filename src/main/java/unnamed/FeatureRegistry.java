package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * The assistant's feature catalog: the launcher features it can find and open, as FeatureNode by
 * id in insertion order. SearchEngine searches it and AutomationPlanner plans from it. One
 * registry is registered statically so that the assistant's parts share it.
 */
public final class FeatureRegistry {
    /** The registered registry, or null before the assistant runtime is built. */
    public static volatile FeatureRegistry instance;

    public final Context context;
    /** Features by id, in the order they were added. */
    public final LinkedHashMap<String, FeatureNode> features = new LinkedHashMap<>();

    public FeatureRegistry(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Makes registry the shared one; a later call replaces an earlier one. */
    public static void register(FeatureRegistry registry) {
        instance = registry;
    }
}
