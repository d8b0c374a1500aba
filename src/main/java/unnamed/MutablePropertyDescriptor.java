/*
 * Property descriptor that is also a mutable member and exposes its setter.
 */
package unnamed;

public interface MutablePropertyDescriptor extends PropertyDescriptor, MutableMember {
    PropertySetter getSetter();
}
