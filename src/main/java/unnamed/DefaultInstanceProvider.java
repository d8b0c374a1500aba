/*
 * Stateless InstanceProvider singleton; share INSTANCE rather than constructing new ones.
 */
package unnamed;

public final class DefaultInstanceProvider implements InstanceProvider {
    public static final DefaultInstanceProvider INSTANCE = new DefaultInstanceProvider();
}
