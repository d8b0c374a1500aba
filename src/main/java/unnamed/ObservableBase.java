/*
 * Abstract type adding no members of its own to Releasable.
 */
package unnamed;

public abstract class ObservableBase extends Releasable {}
