/*
 * Single type for objects that act as both BaseResolver and ExtendedResolver.
 */
package unnamed;

public interface CombinedResolver extends BaseResolver, ExtendedResolver {
}
