/*
 * Reacts when the set of active media sessions changes. The new controller list is handed to the
 * NotificationService given at construction, and then a MEDIA_UPDATE broadcast is sent through
 * that service's ActivityHolder instance.
 */
package unnamed;

import android.content.Intent;
import android.media.session.MediaSessionManager;

import com.solnezo.launcher.NotificationService;

import java.util.List;

public final class MediaSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final NotificationService service;

    public MediaSessionsListener(NotificationService service) {
        this.service = service;
    }

    @Override
    public final void onActiveSessionsChanged(List controllers) {
        int count = NotificationService.instanceCount;
        NotificationService currentService = this.service;
        currentService.updateMediaControllers(controllers);
        Intent intent = new Intent("com.solnezo.launcher.MEDIA_UPDATE");
        ActivityHolder.getInstance(currentService).sendBroadcast(intent);
    }
}
