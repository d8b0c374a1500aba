package unnamed;

import android.content.Context;

/**
 * The assistant's notification helper, built by AssistantIntentCatalog with the localized context
 * and handed to its ResponseFormatter. It keeps only that context.
 */
public final class NotificationHelper {
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }
}
