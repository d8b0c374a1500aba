package unnamed;

/**
 * A task for one target; kind picks what it does. Kind 10: SpeedTester's watchdog at the end of a
 * measurement, aborting the calls still open so that blocked reads return.
 */
public final class NotificationRemovedRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public NotificationRemovedRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                ((SpeedTester) target).cancelAll();
                return;
            default:
                return;
        }
    }
}
