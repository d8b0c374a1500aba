/*
 * Abstract, empty subclass of StringIndentsKt that adds no members.
 */
package unnamed;

public abstract class BaseSuspendable extends StringIndentsKt {
}
