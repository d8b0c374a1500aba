/*
 * A supplier whose get passes the stored MediaSource.Factory to one of five static builder helpers
 * and returns that helper's result, with the choice made by the type byte.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class PreloadManagerFactory implements Supplier3 {
    public final byte type;
    public final MediaSource.Factory mediaSourceFactory;

    public PreloadManagerFactory(MediaSource.Factory mediaSourceFactory,
                                   byte type) {
        this.type = type;
        this.mediaSourceFactory = mediaSourceFactory;
    }

    @Override
    public final Object get() {
        byte b = this.type;
        MediaSource.Factory factory = this.mediaSourceFactory;
        // 0 uses the DefaultPreloadManager.Builder helper; 1, 2 and 3 use ExoPlayer.Builder's j, p
        // and c; any other value uses h.
        switch (b) {
            case 0:
                return DefaultPreloadManager.Builder.c(factory);
            case 1:
                return ExoPlayer.Builder.j(factory);
            case 2:
                return ExoPlayer.Builder.p(factory);
            case 3:
                return ExoPlayer.Builder.c(factory);
            default:
                return ExoPlayer.Builder.h(factory);
        }
    }
}
