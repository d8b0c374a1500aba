/*
 * Substitution whose only added behaviour is a fixed text form, "Empty TypeSubstitution".
 */
package unnamed;

public final class EmptyTypeSubstitution extends ChainableOperation {
    @Override
    public final String toString() {
        return "Empty TypeSubstitution";
    }
}
