/*
 * Abstract base type that adds no members to AssistantHelpers.
 */
package unnamed;

public abstract class AbstractEntryBase extends AssistantHelpers {
}
