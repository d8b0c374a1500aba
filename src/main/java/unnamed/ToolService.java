/*
 * An interface that extends Supplier4 and declares no members of its own.
 */
package unnamed;

public interface ToolService extends Supplier4 {}
