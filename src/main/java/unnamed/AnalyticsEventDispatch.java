/*
 * Carries one event time and one boolean so a ListenerSet can deliver the same analytics callback
 * to each registered AnalyticsListener. The byte passed to the constructor is kept in eventType.
 * Each time invoke runs, that byte decides which static DefaultAnalyticsCollector method receives
 * the event time, the flag and the listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, boolean flag, byte b) {
        this.eventType = b;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Values 0, 1 and 2 go to F, M and t0. Every other byte, negative ones included, takes the
        // default branch to U. The listener is cast to AnalyticsListener, so the set must hold
        // only that type.
        switch (eventType) {
            case 0: {
                boolean flag = this.flag;
                DefaultAnalyticsCollector.F(this.eventTime, flag, (AnalyticsListener) obj);
                return;
            }
            case 1: {
                boolean flag = this.flag;
                DefaultAnalyticsCollector.M(this.eventTime, flag, (AnalyticsListener) obj);
                return;
            }
            case 2: {
                boolean flag = this.flag;
                DefaultAnalyticsCollector.t0(this.eventTime, flag, (AnalyticsListener) obj);
                return;
            }
            default: {
                boolean flag = this.flag;
                DefaultAnalyticsCollector.U(this.eventTime, flag, (AnalyticsListener) obj);
                return;
            }
        }
    }

    public final AnalyticsListener.EventTime eventTime;

    public final boolean flag;

    public final byte eventType;
}
