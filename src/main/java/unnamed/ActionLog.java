package unnamed;

/**
 * The assistant runtime's log of actions, made once by AssistantIntentCatalog.
 */
public final class ActionLog {
    public ActionLog() {
    }
}
