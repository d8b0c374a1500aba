/*
 * Serializes sets by collecting elements into a HashSet builder, which is returned as the result
 * with no conversion. The typed overloads do the work, and the Object overrides only cast their
 * arguments and delegate to them. The descriptor wraps the element serializer's descriptor in a
 * set descriptor.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class HashSetSerializer extends CollectionSerializer {
    private final TypeDescriptor descriptor;

    public HashSetSerializer(Serializer2 elementSerializer) {
        super(elementSerializer);
        elementSerializer.getClass();
        this.descriptor = new SetDescriptor(elementSerializer.getDescriptor());
    }

    @Override
    public HashSet<Object> builder() {
        return new HashSet<>();
    }

    @Override
    public int builderSize(Object obj) {
        return builderSize((HashSet) obj);
    }

    @Override
    public void checkCapacity(Object obj, int i) {
        checkCapacity((HashSet) obj, i);
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void insert(Object obj, int i, Object obj2) {
        insert((HashSet) obj, i, obj2);
    }

    public HashSet<Object> toBuilder(Set<Object> set) {
        set.getClass();
        HashSet<Object> hashSet = set instanceof HashSet ? (HashSet) set : null;
        // An incoming HashSet is reused as the builder, so later inserts change the caller's own
        // set; any other Set is copied into a new HashSet.
        return hashSet == null ? new HashSet<>(set) : hashSet;
    }

    @Override
    public Object toBuilder(Object obj) {
        return toBuilder((Set) obj);
    }

    public Set<Object> toResult(HashSet<Object> hashSet) {
        hashSet.getClass();
        return hashSet;
    }

    @Override
    public Object toResult(Object obj) {
        return toResult((HashSet) obj);
    }

    public int builderSize(HashSet<Object> hashSet) {
        hashSet.getClass();
        return hashSet.size();
    }

    public void insert(HashSet<Object> hashSet, int i, Object obj) {
        hashSet.getClass();
        // The index is ignored and duplicate elements collapse, so builderSize can be smaller than
        // the number of inserts.
        hashSet.add(obj);
    }

    /**
     * Reserves nothing; the call only checks the builder for null.
     */
    public void checkCapacity(HashSet<Object> hashSet, int i) {
        hashSet.getClass();
    }
}
