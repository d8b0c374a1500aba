/*
 * Marker interface adding nothing to BaseType beyond a distinct type.
 */
package unnamed;

public interface ExtensionType extends BaseType {
}
