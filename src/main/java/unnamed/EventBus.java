package unnamed;

/**
 * The assistant's one event bus, made once by AssistantIntentCatalog and shared by its event
 * dispatcher, its telemetry client and the runtime.
 */
public final class EventBus {
    public EventBus() {
    }
}
