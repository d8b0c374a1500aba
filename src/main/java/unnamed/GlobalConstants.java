/*
 * Holds one shared class descriptor, taken from KotlinClasses, as a default type.
 */
package unnamed;

public abstract class GlobalConstants {
    public static final ClassDescriptor DEFAULT_TYPE = KotlinClasses.defaultClass;
}
