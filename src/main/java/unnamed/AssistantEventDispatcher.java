package unnamed;

import android.content.Context;

/**
 * The assistant's event dispatcher on the shared event bus (AssistantIntentCatalog builds it with
 * the localized context). Not unnamed.EventDispatcher, which launches activity results.
 */
public final class AssistantEventDispatcher {
    public final Context context;
    public final EventBus eventBus;

    public AssistantEventDispatcher(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }
}
