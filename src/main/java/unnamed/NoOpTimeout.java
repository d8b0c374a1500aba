/*
 * An okio Timeout that ignores deadline and timeout settings by returning itself, and whose
 * throwIfReached does nothing, so it never expires.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import okio.Timeout;

public final class NoOpTimeout extends Timeout {
    @Override
    public final Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        // A null unit is still rejected with NullPointerException.
        unit.getClass();
        return this;
    }
}
