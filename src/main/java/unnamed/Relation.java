/*
 * Value type for a typed link between two string endpoints; two Relations are equal when from, to
 * and type all match, with type compared by identity.
 */
package unnamed;

public final class Relation {
    public final String from;
    public final String to;
    public final RelationType type;

    public Relation(final String from, final String to, final RelationType type) {
        // A null type is rejected with NullPointerException.
        type.getClass();
        this.from = from;
        this.to = to;
        this.type = type;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            return o instanceof Relation && this.from.equals(((Relation)o).from) && this.to.equals(((Relation)o).to) && this.type == ((Relation)o).type;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines from, to and type, so equal Relations hash alike; mixHash starts from from's
        // hash times 31.
        return this.type.hashCode() + StringHelpers.mixHash(this.from.hashCode() * 31, 31, this.to);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Relation(from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }
}
