/*
 * An integer constant node that resolves to the store's type for MimeEntry.INT, whatever its
 * value.
 */
package unnamed;

public final class IntValueDescriptor extends NumericConstantNode
{
    @Override
    public final Candidate resolveCandidate(ModelRegistry registry)
    {
        return registry.getStore().typeOf(MimeEntry.INT);
    }

    public IntValueDescriptor(int i)
    {
        super(i);
    }
}
