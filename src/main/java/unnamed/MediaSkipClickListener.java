/*
 * A click listener that sends a skip command to a media session's transport controls, with the
 * direction chosen by the kind byte given at construction.
 */
package unnamed;

import android.media.session.MediaController;
import android.view.View;

import com.solnezo.launcher.MainActivity;

public final class MediaSkipClickListener implements View.OnClickListener {

    public final byte kind;
    /**
     * May be null; both branches check it before use.
     */
    public final MediaController controller;

    public MediaSkipClickListener(MediaController mediaController, byte kind) {
        this.kind = kind;
        this.controller = mediaController;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        MediaController mediaController = this.controller;
        // Kind 0 skips to the previous track and any other kind skips to the next. A null
        // controller or null transport controls makes the click do nothing.
        switch (b) {
            case 0:
                int previousFlags = MainActivity.INIT_MARKER;
                if (mediaController != null) {
                    MediaController.TransportControls transportControls = mediaController.getTransportControls();
                    if (transportControls != null) {
                        transportControls.skipToPrevious();
                    }
                }
                break;
            default:
                int nextFlags = MainActivity.INIT_MARKER;
                if (mediaController != null) {
                    MediaController.TransportControls nextControls = mediaController.getTransportControls();
                    if (nextControls != null) {
                        nextControls.skipToNext();
                    }
                }
                break;
        }
    }
}
