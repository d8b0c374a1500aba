package unnamed;

/**
 * A descriptor that reports its type as a Candidate.
 */
public interface TypedDescriptor extends Descriptor {
    Candidate getType();
}
