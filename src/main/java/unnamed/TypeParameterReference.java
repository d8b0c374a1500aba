package unnamed;

/**
 * Wraps an integer id as a value whose equality and hash depend on the id alone, so references
 * built with the same id compare equal.
 */
public final class TypeParameterReference extends ButtonStyler {
    public final int id;

    public TypeParameterReference(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeParameterReference)) {
            return false;
        }
        return this.id == ((TypeParameterReference) obj).id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        // Starts the text with "TypeParameter(id=" and passes the builder, the id and a closing
        // parenthesis to WindowUtils.appendAndClose.
        return WindowUtils.appendAndClose(new StringBuilder("TypeParameter(id="), this.id, ')');
    }
}
