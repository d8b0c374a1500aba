/*
 * An immutable key pairing an element ClassId with an array nesting depth, equal and hashed on
 * both fields and printed as nested kotlin/Array types.
 */
package unnamed;

public final class ArrayTypeKey {
    public final ClassId elementType;
    public final int dimensions;

    public ArrayTypeKey(ClassId classId, int dimensions) {
        this.elementType = classId;
        this.dimensions = dimensions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayTypeKey)) {
            return false;
        }
        ArrayTypeKey other = (ArrayTypeKey) obj;
        return this.elementType.equals(other.elementType) && this.dimensions == other.dimensions;
    }

    @Override
    public final int hashCode() {
        // The hash is dimensions plus 31 times the element hash; for example, 2 dimensions over an
        // element hash of 5 gives 157.
        return Integer.hashCode(this.dimensions) + (this.elementType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int closed = 0;
        // Opens one kotlin/Array< per dimension and then closes each, so depth 2 over X prints
        // kotlin/Array<kotlin/Array<X>>.
        for (int i = 0; i < this.dimensions; i++) {
            sb.append("kotlin/Array<");
        }
        sb.append(this.elementType);
        while (true) {
            int count = this.dimensions;
            if (closed >= count) {
                break;
            }
            sb.append(">");
            closed = closed + 1;
        }
        return sb.toString();
    }
}
