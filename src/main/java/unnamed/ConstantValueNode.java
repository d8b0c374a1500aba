/*
 * A constant node holding a string: it resolves to the registry store's candidate and prints its
 * value in double quotes, so abc prints as "abc".
 */
package unnamed;

public final class ConstantValueNode extends ConstantNode
{
    public ConstantValueNode(Object value)
    {
        super(value);
    }

    @Override
    public final Candidate resolveCandidate(ModelRegistry registry)
    {
        return registry.getStore().toCandidate();
    }

    @Override
    public final String toString()
    {
        return StringBuilders.appendAndClose(new StringBuilder("\""), (String)value, '"');
    }
}
