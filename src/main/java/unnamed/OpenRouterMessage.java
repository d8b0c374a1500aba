/*
 * Immutable pair of a role and a content string with value equality. Both fields must be non-null,
 * because equals and hashCode call methods on them directly.
 */
package unnamed;

public final class OpenRouterMessage {
    public final String role;
    public final String content;

    public OpenRouterMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof OpenRouterMessage) {
                OpenRouterMessage other = (OpenRouterMessage) object;
                if (this.role.equals(other.role)) {
                    if (this.content.equals(other.content)) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.role.hashCode();
        // Combines the two hashes with the usual multiplier of 31, so messages that are equal
        // under equals also get equal hashes.
        return ((result * 31) + this.content.hashCode());
    }

    @Override
    public final String toString() {
        return FragmentTransactions.concat("OpenRouterMessage(role=", this.role, ", content=", this.content, ")");
    }
}
