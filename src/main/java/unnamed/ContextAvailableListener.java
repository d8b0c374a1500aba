/*
 * Callback run when an activity's context becomes available; it invokes c on the activity captured
 * at construction.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ContextAvailableListener implements ActivityReadyListener {
    public final ComponentActivity activity;

    public ContextAvailableListener(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(ComponentActivity activity) {
        int ignored = ComponentActivity.f;
        this.activity.c();
    }
}
