/*
 * An empty abstract subclass that adds nothing to what AssistantHelpers provides.
 */
package unnamed;

public abstract class AbstractTaskBase extends AssistantHelpers {
}
