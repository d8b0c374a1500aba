/*
 * Stateless ActionResult subtype with one shared INSTANCE for callers to reuse.
 */
package unnamed;

public final class DefaultBehavior extends ActionResult {
    public static final DefaultBehavior INSTANCE = new DefaultBehavior();
}
