/*
 * Delivers one media metadata event to analytics listeners. A ListenerSet calls invoke once per
 * registered listener, and each call forwards the stored event time and metadata, together with
 * that listener, to a static method of DefaultAnalyticsCollector. The type byte, set at
 * construction and never changed, picks which of the two methods is used, so one instance sends
 * the same kind of call to every listener.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class MetadataEventDispatch implements ListenerSet.Event {
    /**
     * 0 selects DefaultAnalyticsCollector.A; any other value selects DefaultAnalyticsCollector.n.
     */
    public final byte type;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;

    public MetadataEventDispatch(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, byte type) {
        this.type = type;
        this.eventTime = eventTime;
        this.metadata = mediaMetadata;
    }

    /**
     * The listener arrives as Object and is cast, so a listener of any other type throws
     * ClassCastException.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime = this.eventTime;
                MediaMetadata mediaMetadata = this.metadata;
                DefaultAnalyticsCollector.A(eventTime, mediaMetadata, analyticsListener);
                break;
            default:
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                AnalyticsListener.EventTime eventTime2 = this.eventTime;
                MediaMetadata mediaMetadata2 = this.metadata;
                DefaultAnalyticsCollector.n(eventTime2, mediaMetadata2, analyticsListener2);
                break;
        }
    }
}
