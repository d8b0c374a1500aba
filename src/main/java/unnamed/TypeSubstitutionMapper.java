/*
 * Substitution that looks only at a type's constructor: substitute passes key.getConstructor() to
 * the subclass's substituteType.
 */
package unnamed;

public abstract class TypeSubstitutionMapper extends ChainableOperation {
    public static final InputNormalizer helper = new InputNormalizer((byte)12);

    @Override
    public final TypeProjection substitute(Candidate key) {
        return this.substituteType(key.getConstructor());
    }

    public abstract TypeProjection substituteType(TypeConstructor constructor);
}
