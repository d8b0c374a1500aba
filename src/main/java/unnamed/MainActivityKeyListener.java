/*
 * Dialog key listener that gives the main activity's key overlay the first chance to consume key
 * presses.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solnezo.launcher.MainActivity;

public final class MainActivityKeyListener implements DialogInterface.OnKeyListener {
    public final TaggedHolder owner;

    public MainActivityKeyListener(TaggedHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {

        // Only action 0 (ACTION_DOWN) is offered to the overlay; key-up and other actions always
        // return false. owner.value must hold a MainActivity.
        if (keyEvent.getAction() == 0) {
            MainActivity activity = (MainActivity) this.owner.value;
            if (activity.keyOverlay != null && activity.handleOverlayKey(i)) {
                return true;
            }
        }
        return false;
    }
}
