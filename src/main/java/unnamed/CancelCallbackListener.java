/*
 * Runs an optional callback when a dialog is cancelled; with a null callback, cancelling does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelCallbackListener implements DialogInterface.OnCancelListener {

    public final Supplier4 callback;

    public CancelCallbackListener(Supplier4 cb) {
        this.callback = cb;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Supplier4 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
