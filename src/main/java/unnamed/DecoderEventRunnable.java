/*
 * Carries a video event dispatcher and decoder counters so a dispatcher call can run later as a
 * Runnable; the byte action picks which of two static dispatcher methods receives them.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DecoderEventRunnable implements Runnable {
    public final byte action;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, byte action) {
        this.action = action;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        byte action = this.action;
        DecoderCounters decoderCounters = this.counters;
        VideoRendererEventListener.EventDispatcher eventDispatcher = this.dispatcher;
        // Action 0 goes to e; every other value, not just 1, goes to d.
        switch (action) {
            case 0:
                VideoRendererEventListener.EventDispatcher.e(eventDispatcher, decoderCounters);
                break;
            default:
                VideoRendererEventListener.EventDispatcher.d(eventDispatcher, decoderCounters);
                break;
        }
    }
}
