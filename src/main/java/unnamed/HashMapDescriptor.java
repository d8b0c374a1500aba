/*
 * Map descriptor with serial name "kotlin.collections.HashMap" and the given key and value
 * descriptors.
 */
package unnamed;

public final class HashMapDescriptor extends MapLikeTypeDescriptor {
    public HashMapDescriptor(ElementDescriptor keyDescriptor, ElementDescriptor valueDescriptor) {
        super("kotlin.collections.HashMap", keyDescriptor, valueDescriptor, null);
    }
}
