package unnamed;

/**
 * Callback selected by kind: 21 is FootballSearchRecyclerView's default focusSessionActive, which
 * always answers true (pending focus may always be given to its item).
 */
public final class DefaultFocusCallback implements Callback {
    public final byte kind;

    public DefaultFocusCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 21:
                return Boolean.TRUE;
            default:
                throw new IllegalArgumentException("DefaultFocusCallback kind " + this.kind);
        }
    }
}
