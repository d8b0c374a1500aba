/*
 * Defers one of two EventDispatcher calls so it can run later, passing the stored dispatcher,
 * count and elapsed time to whichever kind selects.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    public final byte kind;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final long elapsedMs;
    public final int count;

    /**
     * The two constructors differ only in argument order: (int, long) sets kind 0 and (long, int)
     * sets kind 1, so swapping the arguments selects the other call.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, int count, long elapsedMs) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.count = count;
        this.elapsedMs = elapsedMs;
    }

    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher dispatcher, long elapsedMs, int count) {
        this.kind = 1;
        this.dispatcher = dispatcher;
        this.elapsedMs = elapsedMs;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.c(this.dispatcher, this.count, this.elapsedMs);
                return;
            default:
                // Every kind other than 0 goes to g.
                VideoRendererEventListener.EventDispatcher.g(this.dispatcher, this.count, this.elapsedMs);
                return;
        }
    }
}
