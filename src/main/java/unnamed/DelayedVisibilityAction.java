/*
 * Controls a host view's visibility: show makes it visible at once, hide applies the stored
 * visibility value, and after cancel every later hide does nothing.
 */
package unnamed;

import android.view.View;

public final class DelayedVisibilityAction extends ClassKeyUtils {

    public final VisibilityHost host;
    public final byte visibility;

    public DelayedVisibilityAction(VisibilityHost host, int visibility) {
        this.host = host;
        // Narrowing to a byte keeps the View visibility constants 0, 4 and 8 unchanged.
        this.visibility = (byte) visibility;
    }


    public boolean cancelled = false;

    @Override
    public final void cancel() {
        cancelled = true;
    }

    @Override
    public final void show() {
        host.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        if (!cancelled) {
            host.view.setVisibility(visibility);
        }
    }
}
