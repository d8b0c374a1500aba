/*
 * Binds a t20 to the given MediaBrowserServiceCompat and adds nothing beyond t20's constructor.
 */
package unnamed;

import androidx.media.MediaBrowserServiceCompat;

public final class MediaBrowserServiceAdapter extends t20 {
    public MediaBrowserServiceAdapter(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        super(mediaBrowserServiceCompat);
    }
}
