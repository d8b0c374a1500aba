/*
 * An abstract subtype of BaseSuspendable that declares no members of its own.
 */
package unnamed;

public abstract class AbstractToolEntry extends BaseSuspendable {}
