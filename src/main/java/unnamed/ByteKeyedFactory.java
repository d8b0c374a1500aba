/*
 * Creates ByteKeyedValue objects for one fixed byte kind. Two factories are equal, and hash the
 * same, exactly when their kinds match, so equal factories produce values of the same kind.
 */
package unnamed;

public final class ByteKeyedFactory extends ValueFactory {
    public final byte kind;

    public ByteKeyedFactory(byte b) {
        this.kind = b;
    }

    @Override
    public final Object create() {
        return new ByteKeyedValue(this.kind);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteKeyedFactory)) {
            return false;
        }
        return this.kind == ((ByteKeyedFactory) obj).kind;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(this.kind);
    }
}
