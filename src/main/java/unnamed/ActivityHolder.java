package unnamed;

// Hands on to androidx.localbroadcastmanager's LocalBroadcastManager (in-app broadcasts); also holds the home screen's activity.

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnezo.launcher.MainActivity;

public final class ActivityHolder {
    /** The home screen this holder serves; null when the holder only sends broadcasts. */
    public final MainActivity activity;
    public final LocalBroadcastManager broadcasts;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
        this.broadcasts = LocalBroadcastManager.getInstance(activity);
    }

    private ActivityHolder(Context context) {
        this.activity = null;
        this.broadcasts = LocalBroadcastManager.getInstance(context);
    }

    public static ActivityHolder getInstance(Context context) {
        return new ActivityHolder(context);
    }

    public boolean sendBroadcast(Intent intent) {
        return broadcasts.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        broadcasts.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        broadcasts.unregisterReceiver(receiver);
    }
}
