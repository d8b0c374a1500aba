/*
 * Holds an event time, a boolean and an int, and on invoke passes them with the listener to one of
 * three static DefaultAnalyticsCollector methods, chosen by the type byte. Instances are built
 * once and replayed to each listener in a ListenerSet.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventEvent implements ListenerSet.Event {

    public final byte type;
    
    public final AnalyticsListener.EventTime eventTime;
    
    public final boolean param1;
    
    public final int param2;
    
    public AnalyticsEventEvent(AnalyticsListener.EventTime eventTime, boolean param1, int param2, byte type) {
        this.type = type;
        this.eventTime = eventTime;
        this.param1 = param1;
        this.param2 = param2;
    }
    
    /**
     * This constructor always sets type 1, so invoke takes the second branch. Its int and boolean
     * come in the opposite order from the four-argument constructor.
     */
    public AnalyticsEventEvent(AnalyticsListener.EventTime eventTime, int param2, boolean param1) {
        this.type = (byte) 1;
        this.eventTime = eventTime;
        this.param1 = param1;
        this.param2 = param2;
    }
    
    @Override
    public final void invoke(Object obj) {
        // Types 0 and 1 each have their own branch; any other value falls to the default call. The
        // cast throws ClassCastException if the listener is not an AnalyticsListener.
        switch (type) {
            case 0:
                DefaultAnalyticsCollector.n0(eventTime, param2, param1, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.j0(eventTime, param2, param1, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.G(eventTime, param2, param1, (AnalyticsListener) obj);
        }
    }
}
