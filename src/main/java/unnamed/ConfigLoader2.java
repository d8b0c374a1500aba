package unnamed;

import android.content.Context;

/**
 * The assistant's loaders over a context, picked by kind: 2 is the process-info loader of the home
 * tool registry, 3 the RAM analyzer of the device controller (AssistantIntentCatalog).
 */
public final class ConfigLoader2 {
    public final Context context;
    public final byte kind;

    public ConfigLoader2(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
