/*
 * Forwards network gain and loss to the owning ToolboxManager. Each callback wraps the manager in
 * a StatusUpdateTask, code 8 when available and 7 when lost, and posts it through the manager's
 * activity with runOnUiThread so the update runs on the UI thread.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
   public final ToolboxManager owner;

   public NetworkStateCallback(ToolboxManager owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onAvailable(Network network) {
      network.getClass();
      var manager = this.owner;
      manager.activity.runOnUiThread((Runnable)(new StatusUpdateTask(manager, (byte)8)));
   }

   @Override
   public final void onLost(Network network) {
      network.getClass();
      var manager = this.owner;
      manager.activity.runOnUiThread((Runnable)(new StatusUpdateTask(manager, (byte)7)));
   }
}
