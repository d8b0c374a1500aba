/*
 * TypeDescriptor built from a Candidate whose text form puts "{Transient} : " before its type.
 */
package unnamed;

public final class TransientType extends TypeDescriptor {
    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }

    public TransientType(Candidate candidate) {
        super(candidate);
    }
}
