/*
 * Wraps one analytics callback for ListenerSet, which calls invoke once for each registered
 * listener, passing that listener in. The event time, window index and two long values are stored
 * at construction. eventType 0 forwards them with the listener to DefaultAnalyticsCollector.c, and
 * any other value to DefaultAnalyticsCollector.q.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int windowIndex;
    public final long mediaTimeMs;
    public final long durationMs;
    public final byte eventType;

    public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, int i, long j, long j2, byte b) {
        this.eventType = b;
        this.eventTime = eventTime;
        this.windowIndex = i;
        this.mediaTimeMs = j;
        this.durationMs = j2;
    }

    @Override
    public final void invoke(Object manager) {
        switch (eventType) {
            case 0:
                DefaultAnalyticsCollector.c(this.eventTime, this.windowIndex, this.mediaTimeMs, this.durationMs, (AnalyticsListener) manager);
                break;
            default:
                DefaultAnalyticsCollector.q(this.eventTime, this.windowIndex, this.mediaTimeMs, this.durationMs, (AnalyticsListener) manager);
                break;
        }
    }
}
