/*
 * Carries one media load event through two media3 callback interfaces: load info, media data, an
 * IOException and whether the load was cancelled. As a Consumer, dispatcher is read as a
 * MediaSourceEventListener.EventDispatcher and the event is applied per MediaSourceEventListener.
 * As a ListenerSet.Event, dispatcher is read as an AnalyticsListener.EventTime and the event is
 * invoked per AnalyticsListener. Each path hands the same stored values, plus the listener, to a
 * static helper of the matching media3 class.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaLoadEventDispatch implements ListenerSet.Event, Consumer {
    /**
     * Typed as Object because its meaning depends on the entry point: an EventDispatcher for
     * accept, an EventTime for invoke. Using the wrong one throws ClassCastException.
     */
    public final Object dispatcher;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaLoad;
    public final IOException error;
    public final boolean wasCancelled;

    public MediaLoadEventDispatch(Object dispatcher, LoadEventInfo loadInfo, MediaLoadData mediaLoad, IOException error, boolean wasCancelled) {
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.mediaLoad = mediaLoad;
        this.error = error;
        this.wasCancelled = wasCancelled;
    }

    @Override
    public void accept(Object listenerObj) {
        final MediaSourceEventListener.EventDispatcher self = (MediaSourceEventListener.EventDispatcher) this.dispatcher;
        final LoadEventInfo loadErrorInfo = this.loadInfo;
        final MediaLoadData mediaLoad = this.mediaLoad;
        final IOException error = this.error;
        final boolean wasCanceled = this.wasCancelled;
        // The listener passed in must be a MediaSourceEventListener on this path.
        final MediaSourceEventListener listener = (MediaSourceEventListener) listenerObj;

        MediaSourceEventListener.EventDispatcher.b(self, loadErrorInfo, mediaLoad, error, wasCanceled, listener);
    }

    @Override
    public void invoke(Object listenerObj) {
        final AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.dispatcher;
        final LoadEventInfo loadErrorInfo = this.loadInfo;
        final MediaLoadData mediaLoad = this.mediaLoad;
        final IOException error = this.error;
        final boolean wasCanceled = this.wasCancelled;
        // Here the listener must be an AnalyticsListener, paired with the same load info, data,
        // error and cancel flag.
        final AnalyticsListener listener = (AnalyticsListener) listenerObj;
        DefaultAnalyticsCollector.N(eventTime, loadErrorInfo, mediaLoad, error, wasCanceled, listener);
    }
}
