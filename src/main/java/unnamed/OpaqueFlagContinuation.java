/*
 * Two fixed variants of ScopedState chosen by kind: kind 0 reports isFlagged as false, and every
 * other kind reports true.
 */
package unnamed;

public final class OpaqueFlagContinuation extends ScopedState {
    public final byte kind;

    public OpaqueFlagContinuation(Context2 context2, byte kind) {
        super(context2);
        this.kind = kind;
    }

    @Override
    public final boolean isFlagged() {
        switch (this.kind) {
            case 0: {
                return false;
            }
            default:
                return true;
        }
    }

    @Override
    public final DelegatingSimpleType copyFor(Context2 context2) {
        // Copies keep the variant but map any nonzero kind to 1; kind 5 copies as 1, with the same
        // flag.
        switch (this.kind) {
            case 0: {
                return new OpaqueFlagContinuation(context2, (byte) 0);
            }
            default: {
                return new OpaqueFlagContinuation(context2, (byte) 1);
            }
        }
    }
}
