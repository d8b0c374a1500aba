/*
 * Value carrying an optional cause, where two instances are equal when their causes are equal.
 */
package unnamed;

public final class ClosedState extends FailureValue {
    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof ClosedState) && CollectionUtils.areEqual(this.cause, ((ClosedState) obj).cause)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        Throwable th = this.cause;
        // A null cause hashes to 0.
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    public final String toString() {
        return "Closed(" + this.cause + ")";
    }
}
