/*
 * Each postMessage call posts a DialogPostRunnable for the stored manager and view to the UI
 * thread of the manager's activity. Mode 0 sends runnable mode 9, and any other mode sends mode
 * 10.
 */
package unnamed;

import android.view.View;

public final class ViewCallback {
    public final byte mode;
    public final ToolboxManager manager;
    public final View view;

    public ViewCallback(ToolboxManager manager, View view, byte mode) {
        this.mode = mode;
        this.manager = manager;
        this.view = view;
    }

    public final void postMessage(String message) {
        byte mode = this.mode;
        View view = this.view;
        ToolboxManager manager = this.manager;
        switch (mode) {
            case 0:
                (manager).activity.runOnUiThread(new DialogPostRunnable(manager, view, (byte) 9));
                return;
            default:
                (manager).activity.runOnUiThread(new DialogPostRunnable(manager, view, (byte) 10));
                return;
        }
    }
}
