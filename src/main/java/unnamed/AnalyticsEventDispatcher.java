/*
 * Packages an analytics event's time, name and two timestamps so a ListenerSet can replay them to
 * each AnalyticsListener it holds. invoke casts the listener it receives and passes the stored
 * values unchanged, in constructor order, to one of two static DefaultAnalyticsCollector methods.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    // Selects which collector callback this instance forwards to
    public final byte id;
    public final AnalyticsListener.EventTime eventTime;
    public final long finished;
    public final String name;
    public final long started;

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, String str, long j, long j2, byte b) {
        this.id = b;
        this.eventTime = eventTime;
        this.name = str;
        this.started = j;
        this.finished = j2;
    }

    @Override
    public final void invoke(Object obj) {
        // Only 0 selects f; every other id, not just 1, falls through to y.
        switch (this.id) {
            case 0:
                DefaultAnalyticsCollector.f(this.eventTime, this.name, this.started, this.finished, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.y(this.eventTime, this.name, this.started, this.finished, (AnalyticsListener) obj);
                return;
        }
    }
}
