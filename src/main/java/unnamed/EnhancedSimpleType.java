/*
 * Pairs a simple type (delegate) with a Candidate enhancement and keeps that pairing through every
 * transformation. Nullability and attribute changes are applied to the delegate and then
 * re-wrapped through EnhancementUtils.wrapEnhancement with the matching enhancement. Refinement
 * builds a fresh wrapper around the same delegate and enhancement.
 */
package unnamed;

import java.util.Objects;

public final class EnhancedSimpleType extends DelegatingSimpleType implements EnhancedTypeMarker {
    public final Context2 delegate;
    public final Candidate enhancement;

    public EnhancedSimpleType(Context2 delegate, Candidate enhancement) {
        this.delegate = delegate;
        this.enhancement = enhancement;
    }

    @Override
    public BaseType getDelegate() {
        return this.delegate;
    }

    @Override
    public Candidate getEnhancement() {
        return this.enhancement;
    }

    @Override
    public BaseType refine(Delegate kotlinTypeRefiner) {
        return refineEnhanced(kotlinTypeRefiner);
    }

    @Override
    public BaseType replaceAttributes(TypeAttributes newAttributes) {
        return replaceAttributesSimple(newAttributes);
    }

    /**
     * Nullability goes to both sides: the delegate and the unwrapped enhancement each get the new
     * flag before re-wrapping. The cast to Context2 throws ClassCastException if wrapEnhancement
     * returns another BaseType.
     */
    @Override
    public Context2 makeNullableAsSpecified(boolean newNullability) {
        BaseType flexibility = EnhancementUtils.wrapEnhancement(this.delegate.makeNullableAsSpecified(newNullability), this.enhancement.unwrapped().withNullability(newNullability));
        return (Context2) flexibility;
    }

    /**
     * Only the delegate gets the new attributes; the enhancement is passed through unchanged.
     */
    @Override
    public Context2 replaceAttributesSimple(TypeAttributes newAttributes) {
        BaseType flexibility = EnhancementUtils.wrapEnhancement(this.delegate.replaceAttributesSimple(newAttributes), this.enhancement);
        return (Context2) flexibility;
    }

    @Override
    public Context2 getSimpleDelegate() {
        return this.delegate;
    }

    @Override
    public Context2 refineSimpleType(Delegate kotlinTypeRefiner) {
        return refineEnhanced(kotlinTypeRefiner);
    }

    @Override
    public DelegatingSimpleType replaceDelegate(Context2 delegate) {
        return new EnhancedSimpleType(delegate, this.enhancement);
    }

    /**
     * The refiner argument is not used. requireNonNull throws NullPointerException when the
     * enhancement is null.
     */
    @Override
    public EnhancedSimpleType refineEnhanced(Delegate kotlinTypeRefiner) {
        Candidate enhancement = Objects.requireNonNull(this.enhancement);
        return new EnhancedSimpleType(this.delegate, enhancement);
    }

    @Override
    public String toString() {
        return "[@EnhancedForWarnings(" + this.enhancement + ")] " + this.delegate;
    }
}
