/*
 * Broadcast receiver that, on delivery, calls refresh on every FirebaseAppHandle in the shared
 * INSTANCES map while holding FirebaseAppHandle.LOCK, then unregisters itself from the context it
 * was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

public final class CacheFlushReceiver extends BroadcastReceiver {
    public static final AtomicReference instance = new AtomicReference();
    public final Context context;

    public CacheFlushReceiver(Context context) {
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        synchronized (FirebaseAppHandle.LOCK) {
            for (FirebaseAppHandle handle : (Collection<FirebaseAppHandle>) FirebaseAppHandle.INSTANCES.values()) {
                handle.refresh();
            }
        }
        // Unregistering makes the receiver fire once per registration.
        this.context.unregisterReceiver(this);
    }
}
