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
        // Acts only with a tool selected and Back (4), D-pad center (23) or Enter (66).
        if (toolboxManager.activity.selectedSlotId == -1 || (i != 4 && i != 23 && i != 66)) {
            return false;
        }
        toolboxManager.requestFocusDelayed(this.position);
        return true;
    }
}
