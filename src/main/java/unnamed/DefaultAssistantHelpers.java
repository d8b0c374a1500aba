/*
 * An AssistantHelpers built with a fixed constructor argument of 0 and nothing added.
 */
package unnamed;

public final class DefaultAssistantHelpers extends AssistantHelpers {

    public DefaultAssistantHelpers() {
        super(0);
    }
}
