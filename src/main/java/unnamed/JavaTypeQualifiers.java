/*
 * Immutable value object holding a nullability kind, a mutability kind and three flags. equals and
 * hashCode are both built from all five fields, so they stay consistent. DEFAULT carries null for
 * both kinds and false for every flag.
 */
package unnamed;

public final class JavaTypeQualifiers {
    public static final JavaTypeQualifiers DEFAULT = new JavaTypeQualifiers(null, false);
    public final NullabilityKind nullability;
    public final MutabilityKind mutability;
    public final boolean definitelyNotNull;
    public final boolean isNullabilityQualifierForWarning;
    public final boolean isMutabilityQualifierForWarning;

    public JavaTypeQualifiers(NullabilityKind nullability, MutabilityKind mutability, boolean definitelyNotNull, boolean isNullabilityQualifierForWarning, boolean isMutabilityQualifierForWarning) {
        this.nullability = nullability;
        this.mutability = mutability;
        this.definitelyNotNull = definitelyNotNull;
        this.isNullabilityQualifierForWarning = isNullabilityQualifierForWarning;
        this.isMutabilityQualifierForWarning = isMutabilityQualifierForWarning;
    }

    /**
     * Shorthand that leaves mutability null and both warning flags false.
     */
    public JavaTypeQualifiers(NullabilityKind nullability, boolean definitelyNotNull) {
        this(nullability, null, definitelyNotNull, false, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaTypeQualifiers)) {
            return false;
        }
        JavaTypeQualifiers javaTypeQualifiers = (JavaTypeQualifiers) obj;
        // Kinds are compared by reference with != rather than equals, so equal kinds must be the
        // same instance.
        if (this.nullability != javaTypeQualifiers.nullability) {
            return false;
        }
        if (mutability != javaTypeQualifiers.mutability) {
            return false;
        }
        if (definitelyNotNull != javaTypeQualifiers.definitelyNotNull) {
            return false;
        }
        if (isNullabilityQualifierForWarning != javaTypeQualifiers.isNullabilityQualifierForWarning) {
            return false;
        }
        return this.isMutabilityQualifierForWarning == javaTypeQualifiers.isMutabilityQualifierForWarning;
    }

    @Override
    public final int hashCode() {
        NullabilityKind nullability = this.nullability;
        int i = 0;
        // A null kind contributes 0, and the running hash is multiplied by 31 before each further
        // field is added. For example, with both kinds null, (0 + 0) * 31 = 0 is the seed that is
        // combined with definitelyNotNull.
        int hashCode = (nullability == null ? 0 : nullability.hashCode()) * 31;
        MutabilityKind mutability = this.mutability;
        if (mutability != null) {
            i = mutability.hashCode();
        }
        // definitelyNotNull and then isNullabilityQualifierForWarning are folded in through
        // WindowUtils.hashWithBoolean with multiplier 31. The last flag's Boolean.hashCode is
        // added at the end.
        return Boolean.hashCode(this.isMutabilityQualifierForWarning) + WindowUtils.hashWithBoolean(WindowUtils.hashWithBoolean((hashCode + i) * 31, 31, this.definitelyNotNull), 31, this.isNullabilityQualifierForWarning);
    }

    @Override
    public final String toString() {
        return "JavaTypeQualifiers(nullability=" + this.nullability + ", mutability=" + this.mutability + ", definitelyNotNull=" + this.definitelyNotNull + ", isNullabilityQualifierForWarning=" + this.isNullabilityQualifierForWarning + ", isMutabilityQualifierForWarning=" + this.isMutabilityQualifierForWarning + ")";
    }
}
