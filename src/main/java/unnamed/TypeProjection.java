/*
 * Base for type projections. By default it reports a star projection with out variance, and refine
 * returns the same object. Equality, hashing and text form are all derived from the star flag, the
 * variance and the type.
 */
package unnamed;

public abstract class TypeProjection implements ProjectionMarker {
    public abstract Candidate getType();

    public boolean isStarProjection() {
        return true;
    }

    public TypeProjection refine(TypeAttributes attributes) {
        return this;
    }

    public TypeVariance getVariance() {
        return TypeVariance.OUT_VARIANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeProjection)) {
            return false;
        }
        TypeProjection typeProjection = (TypeProjection) obj;
        // Two projections are equal only if the star flag, the variance and the type all match.
        // This check is final, so subclasses change equality only through these three accessors.
        return isStarProjection() == typeProjection.isStarProjection() && getVariance() == typeProjection.getVariance() && getType().equals(typeProjection.getType());
    }

    @Override
    public final int hashCode() {
        // Equal projections always have the same hash. Each starts from variance hash × 31 and
        // then adds 19 for a special type, 17 for a star projection, or else the type's own hash.
        int hashCode = getVariance().hashCode() * 31;
        if (Nodes.isSpecialType(getType())) {
            return hashCode + 19;
        }
        return hashCode + (isStarProjection() ? 17 : getType().hashCode());
    }

    @Override
    public final String toString() {
        // Star projections print as "*", and invariant projections as the bare type. Anything else
        // prints the variance's text, a space, and then the type.
        if (isStarProjection()) {
            return "*";
        }
        if (getVariance() == TypeVariance.INVARIANT) {
            return getType().toString();
        }
        return getVariance() + " " + getType();
    }
}
