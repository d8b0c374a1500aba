/*
 * Immutable value for one response choice: an index, a message and an optional finish reason, with
 * value-based equality, hashing and a debug string.
 */
package unnamed;

public final class Choice {

    public final int index;

    public final OpenRouterMessage message;

    public final String finishReason;

    public Choice(
        final int index,
        final OpenRouterMessage message,
        final String finishReason) {
        this.index = index;
        this.message = message;
        this.finishReason = finishReason;
    }

    @Override
    public boolean equals(final Object other) {
        return this == other
            || other instanceof Choice
            && this.index == ((Choice) other).index
            && this.message.equals(((Choice) other).message)
            && CollectionUtils.areEqual(this.finishReason, ((Choice) other).finishReason);
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.index);
        result = result * 31 + this.message.hashCode();
        // A null finish reason hashes as 0; for index 2, message hash h and a null reason the
        // result is (2 * 31 + h) * 31.
        result = result * 31 + (this.finishReason == null ? 0 : this.finishReason.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label is written finish_reason with an underscore, unlike the field name.
        builder.append("Choice(index=").append(this.index).append(", message=").append(this.message).append(", finish_reason=");
        return FragmentTransactions.appendAndBuild(builder, this.finishReason, ")");
    }
}
