/*
 * Forwards each received broadcast to an OperatorBase by calling its handleAction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Broadcast için Receiver
public final class ActionBroadcastReceiver extends BroadcastReceiver {
    public final OperatorBase callback;

    public ActionBroadcastReceiver(OperatorBase operatorBase) {
        super();
        this.callback = operatorBase;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The context and intent are not passed on, so the callback cannot tell which broadcast
        // arrived.
        this.callback.handleAction();
    }
}
