package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solnezo.launcher.R;

/**
 * Keys on an earthquake row: BACK gives focus back to the card, DPAD_UP on the first row goes to
 * the refresh button, DPAD_DOWN on the last row and DPAD_LEFT / DPAD_RIGHT stay in the list.
 */
public final class EmptyKeyListener implements View.OnKeyListener {
    public final LinearLayout list;
    public final View row;
    public final View card;
    public final ToolboxManager toolbox;

    public EmptyKeyListener(LinearLayout list, View row, View card, ToolboxManager toolbox) {
        this.list = list;
        this.row = row;
        this.card = card;
        this.toolbox = toolbox;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int index = list.indexOfChild(row);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ToolboxManager.focusView(card);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (index == 0) {
                    View refresh = card.findViewById(R.id.btnRefreshEarthquakes);
                    if (refresh != null) refresh.requestFocus();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return index == list.getChildCount() - 1;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            default:
                return false;
        }
    }
}
