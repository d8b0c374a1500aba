package unnamed;

import android.content.Context;

/**
 * The assistant's analytics reporter, made by AssistantIntentCatalog over the localized context.
 */
public final class AnalyticsReporter {
    public final Context context;

    public AnalyticsReporter(Context context) {
        this.context = context;
    }
}
