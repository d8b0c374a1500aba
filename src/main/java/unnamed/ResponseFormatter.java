package unnamed;

/**
 * The assistant's response formatters, picked by kind. Kind 15 (AssistantIntentCatalog) prints
 * popups through the NotificationHelper it keeps.
 */
public final class ResponseFormatter {
    public final byte kind;
    public final Object target;

    public ResponseFormatter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
