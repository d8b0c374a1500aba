/*
 * Builds a Runnable that fixes a PreloadMediaPeriodCallback and a MediaPeriod at construction.
 * When run, it passes both to one of two static methods on PreloadMediaPeriodCallback. So each
 * instance performs one deferred call that can be posted and run later.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaPeriod;

public final class c implements Runnable {
    public final byte f;
    public final PreloadMediaSource.PreloadMediaPeriodCallback g;
    public final MediaPeriod h;

    public c(PreloadMediaSource.PreloadMediaPeriodCallback preloadMediaPeriodCallback, MediaPeriod mediaPeriod, byte b) {
        this.f = b;
        this.g = preloadMediaPeriodCallback;
        this.h = mediaPeriod;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.f;
        MediaPeriod mediaPeriod = this.h;
        PreloadMediaSource.PreloadMediaPeriodCallback preloadMediaPeriodCallback = this.g;
        // Tag 0 goes to method b, and every other tag value goes to method a, with the callback
        // always passed first.
        switch (b) {
            case 0:
                PreloadMediaSource.PreloadMediaPeriodCallback.b(preloadMediaPeriodCallback, mediaPeriod);
                return;
            default:
                PreloadMediaSource.PreloadMediaPeriodCallback.a(preloadMediaPeriodCallback, mediaPeriod);
                return;
        }
    }
}
