package unnamed;

/**
 * The retry policy handed to the plan coordinator; the catalog builds it with kind 4. No caller
 * reads it yet, so it holds only its kind.
 */
public final class RetryPolicy {
    public final byte kind;

    public RetryPolicy(byte kind) {
        this.kind = kind;
    }
}
