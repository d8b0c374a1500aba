/*
 * Adapts one analytics callback to the ListenerSet.Event interface. Each instance pairs an event
 * time with a numeric kind. invoke casts the listener to AnalyticsListener and passes both values
 * to one static DefaultAnalyticsCollector method, chosen by that kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    /**
     * Kinds 0 to 4 each select their own collector method, and any other value falls through to
     * the default branch.
     */
    public final byte eventType;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, byte eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.eventType;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        // The cast throws ClassCastException if the set holds a listener of any other type.
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        switch (i) {
            case 0:
                DefaultAnalyticsCollector.b0(eventTime, analyticsListener);
                break;
            case 1:
                DefaultAnalyticsCollector.m(eventTime, analyticsListener);
                break;
            case 2:
                DefaultAnalyticsCollector.i0(eventTime, analyticsListener);
                break;
            case 3:
                DefaultAnalyticsCollector.b(eventTime, analyticsListener);
                break;
            case 4:
                DefaultAnalyticsCollector.t(eventTime, analyticsListener);
                break;
            default:
                DefaultAnalyticsCollector.X(eventTime, analyticsListener);
                break;
        }
    }
}
