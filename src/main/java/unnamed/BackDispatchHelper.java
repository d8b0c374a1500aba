/*
 * Wraps the platform OnBackInvokedDispatcher. It fetches an activity's dispatcher, registers a
 * listener through an adapter and returns that adapter, and unregisters by turning the returned
 * cookie back into a callback.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackDispatchHelper {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object dispatcher, BackCallbackListener callback) {
        BackCallbackAdapter adapter = new BackCallbackAdapter(callback, (byte) 0);
        BackCompat.register((OnBackInvokedDispatcher) dispatcher, adapter);
        // The adapter is the cookie a caller must keep and later pass to unregisterCallback.
        return adapter;
    }

    public static void unregisterCallback(Object dispatcher, Object cookie) {
        OnBackInvokedCallback cb = BackCompat.asCallback(cookie);
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(cb);
    }
}
