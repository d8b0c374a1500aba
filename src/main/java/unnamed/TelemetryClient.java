package unnamed;

import android.content.Context;

/**
 * The assistant's telemetry client on the shared event bus; AssistantIntentCatalog gives the same
 * instance to the runtime (screenNavigation) and to the wallpaper helper (SolnezoHelper).
 */
public final class TelemetryClient {
    public final Context context;
    public final EventBus eventBus;

    public TelemetryClient(Context context, EventBus eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }
}
