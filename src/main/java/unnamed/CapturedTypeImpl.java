/*
 * Implements a captured type as a type constructor built around one projection. It has no
 * parameters, no declaration and is never denotable, and it takes its annotations from the
 * projection's type. The supertypes list is held in a lazy value and read on each getSupertypes
 * call. The original field carries identity: a copy made with an original compares and hashes
 * through that original instead of itself.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CapturedTypeImpl implements TypeConstructor {
    public final TypeProjection projection;
    public final CapturedTypeImpl original;
    public final NodeSource lowerBound;
    public final LazyValue2 supertypesLazy;
    public Supplier4 typeParameter;

    public CapturedTypeImpl(TypeProjection projection, SupertypesSupplier supertypesSupplier, NodeSource nodeSource, int mask) {
        // Bit 2 of the mask drops the supplier and bit 8 drops the node source, and the original
        // is always null here; for mask 10 (2 | 8) only the projection is kept.
        this(projection, (mask & 2) != 0 ? null : supertypesSupplier, null, (mask & 8) != 0 ? null : nodeSource);
    }

    public CapturedTypeImpl(TypeProjection projection, Supplier4 typeParameter, CapturedTypeImpl original, NodeSource lowerBound) {
        // A null projection fails here with a NullPointerException, before any field is set.
        projection.getClass();
        this.projection = projection;
        this.typeParameter = typeParameter;
        this.original = original;
        this.lowerBound = lowerBound;
        this.supertypesLazy = ScopeVisitor.lazy(LazyMode.PUBLICATION, new SupertypesComputation(this, (byte) 6));
    }

    @Override
    public final AnnotationScope getAnnotations() {
        Candidate type = this.projection.getType();
        type.getClass();
        return PinVerifier.fromDescriptor(type);
    }

    @Override
    public final Collection getSupertypes() {
        List list = (List) this.supertypesLazy.getValue();
        // A null computed list is reported as the shared empty list, so callers never receive
        // null.
        return list == null ? EmptyLists.INSTANCE : list;
    }

    @Override
    public final boolean equals(Object obj) {
        CapturedTypeImpl self = this;
        if (this == obj) {
            return true;
        }
        Class cls = obj != null ? obj.getClass() : null;
        // A null obj gives a null class, which fails this test and returns false.
        if (!CapturedTypeImpl.class.equals(cls)) {
            return false;
        }
        obj.getClass();
        CapturedTypeImpl other = (CapturedTypeImpl) obj;
        CapturedTypeImpl ownOriginal = this.original;
        CapturedTypeImpl left = ownOriginal != null ? ownOriginal : self;
        CapturedTypeImpl otherOriginal = other.original;
        // Both sides are reduced to their original when one is set and then compared by reference.
        // Two copies of the same original are equal, and a copy equals an object that has no
        // original of its own only when that object is the copy's original.
        return left == (otherOriginal != null ? otherOriginal : obj);
    }

    @Override
    public final List getParameters() {
        return EmptyLists.INSTANCE;
    }

    @Override
    public final int hashCode() {
        CapturedTypeImpl capturedTypeImpl = this.original;
        // Matches equals: a copy hashes as its original, and an instance without an original uses
        // the identity hash.
        return capturedTypeImpl != null ? capturedTypeImpl.hashCode() : super.hashCode();
    }

    @Override
    public final Keyed getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final String toString() {
        return "CapturedType(" + this.projection + ')';
    }

    @Override
    public final TypeProjection getProjection() {
        return this.projection;
    }
}
