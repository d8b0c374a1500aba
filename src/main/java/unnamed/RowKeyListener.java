package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Keys on the refresh button of the earthquake card: DPAD_DOWN moves into the list (its first
 * row), BACK and DPAD_UP give focus back to the card. Other keys are not consumed.
 */
public final class RowKeyListener implements View.OnKeyListener {
    public final ToolboxManager toolbox;
    public final View card;
    public final LinearLayout list;

    public RowKeyListener(ToolboxManager toolbox, View card, LinearLayout list) {
        this.toolbox = toolbox;
        this.card = card;
        this.list = list;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_UP:
                ToolboxManager.focusView(card);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (list != null && list.getChildCount() > 0) {
                    list.getChildAt(0).requestFocus();
                }
                return true;
            default:
                return false;
        }
    }
}
