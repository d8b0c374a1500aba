/*
 * Registers a single back-gesture callback on a view's back dispatcher and removes it again. The
 * callback field is the shared state: register acts only while it is null, and unregister clears
 * it.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackHelper {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(final BackCallback callback) {
        return new BackCallbackAdapter(Objects.requireNonNull(callback), (byte) 1);
    }

    public void register(final BackCallback callback, final View view, final boolean override) {
        if (this.callback == null) {
            final OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            // Without a dispatcher nothing is registered and the field stays null, so a later call
            // can retry; override true selects overlay priority instead of default.
            if (dispatcher != null)
                dispatcher.registerOnBackInvokedCallback(
                    override ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    this.callback = createCallback(callback)
                );
        }
    }

    public void unregister(final View view) {
        final OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        // The field is kept here, so register stays a no-op until an unregister finds a
        // dispatcher.
        if (dispatcher == null) return;
        dispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
