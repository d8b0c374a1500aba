package com.solnezo.launcher;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHolder;
import unnamed.MediaSessionsListener;

/**
 * The notification-listener service. It reports the device's notifications to the home screen
 * as local broadcasts (NOTIFICATION_POSTED / NOTIFICATION_REMOVED with title, text, package, time
 * and key), clears them on CLEAR_NOTIFICATIONS (key = clear_all or one key), and, being the
 * listener component, follows the active media sessions for the media card (MEDIA_UPDATE).
 */
public class NotificationService extends NotificationListenerService {
    /** Read by MediaSessionsListener before its body; its value is not used. */
    public static int instanceCount;

    /** The active media sessions as last reported by the session manager. */
    public final ArrayList<MediaController> mediaControllers = new ArrayList<>();

    private MediaSessionsListener sessionsListener;

    private final BroadcastReceiver clearReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("key");
            if (key == null) {
                return;
            }
            try {
                if ("clear_all".equals(key)) {
                    cancelAllNotifications();
                } else {
                    cancelNotification(key);
                }
            } catch (SecurityException e) {
                // The listener is not connected (any more); nothing can be cleared.
                Log.w("NotificationService", "Clear failed: " + e.getMessage());
            }
        }
    };

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        ActivityHolder.getInstance(this).registerReceiver(clearReceiver, new IntentFilter("com.solnezo.launcher.CLEAR_NOTIFICATIONS"));
        MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        if (manager != null) {
            ComponentName component = new ComponentName(this, NotificationService.class);
            sessionsListener = new MediaSessionsListener(this);
            manager.addOnActiveSessionsChangedListener(sessionsListener, component);
            sessionsListener.onActiveSessionsChanged(manager.getActiveSessions(component));
        }
        // The notifications already on the device when the listener connects.
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                onNotificationPosted(sbn);
            }
        }
    }

    @Override
    public void onListenerDisconnected() {
        release();
        super.onListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private void release() {
        ActivityHolder.getInstance(this).unregisterReceiver(clearReceiver);
        if (sessionsListener != null) {
            MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            if (manager != null) {
                manager.removeOnActiveSessionsChangedListener(sessionsListener);
            }
            sessionsListener = null;
        }
    }

    /** Keeps the session list MediaSessionsListener hands over before it sends MEDIA_UPDATE. */
    public void updateMediaControllers(List<MediaController> controllers) {
        synchronized (mediaControllers) {
            mediaControllers.clear();
            if (controllers != null) {
                mediaControllers.addAll(controllers);
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // Ongoing notifications (playback, downloads) can't be cleared and are left out.
        if (notification == null || (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
        CharSequence text = extras != null ? extras.getCharSequence(Notification.EXTRA_TEXT) : null;
        if (title == null && text == null) {
            return;
        }
        Intent intent = new Intent("com.solnezo.launcher.NOTIFICATION_POSTED");
        intent.putExtra("title", title != null ? title.toString() : "");
        intent.putExtra("text", text != null ? text.toString() : "");
        intent.putExtra("package", sbn.getPackageName());
        intent.putExtra("time", sbn.getPostTime());
        intent.putExtra("key", sbn.getKey());
        ActivityHolder.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Intent intent = new Intent("com.solnezo.launcher.NOTIFICATION_REMOVED");
        intent.putExtra("package", sbn.getPackageName());
        intent.putExtra("key", sbn.getKey());
        ActivityHolder.getInstance(this).sendBroadcast(intent);
    }
}
