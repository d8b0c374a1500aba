package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class EnterKeyListener implements View.OnKeyListener {
    public final ToolboxManager host;
    public final int position;

    public EnterKeyListener(ToolboxManager toolboxManager, int i) {
        this.host = toolboxManager;
        this.position = i;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int i, KeyEvent event) {
        // Only key-down (action 0) is handled, so a press is not acted on again at release.
        if (event.getAction() != 0) {
            return false;
        }
        ToolboxManager toolboxManager = this.host;
        // Acts only while a slot is moved: D-pad left (21) or right (22) swaps it with its neighbour, Back (4),
        // D-pad center (23) or Enter (66) ends the move.
        if (toolboxManager.activity.selectedSlotId == -1) {
            return false;
        }
        if (i == 21 || i == 22) {
            toolboxManager.moveSlot(i == 21 ? -1 : 1);
            return true;
        }
        if (i != 4 && i != 23 && i != 66) {
            return false;
        }
        toolboxManager.requestFocusDelayed(this.position);
        return true;
    }
}
