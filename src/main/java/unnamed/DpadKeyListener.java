/*
 * Handles D-pad and Back key presses for two kinds of focusable views, picked by the constructor
 * used. Kind 0 serves an item in a row: Back, up and down send focus to the anchor through
 * ToolboxManager.focusView, and left on the first item or right on the last is swallowed so focus
 * stays in the row. Kind 1 serves a popup list entry: up on the first entry closes the popup and
 * refocuses the anchor.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;

public final class DpadKeyListener implements View.OnKeyListener {

    /**
     * The item list for kind 0 or the PopupWindow for kind 1; onKey casts it by kind.
     */
    public final Object target;
    public final byte kind;
    public final View anchor;
    public final int index;

    public DpadKeyListener(ToolboxManager toolboxManager, View anchor, int index, ArrayList items) {
        this.kind = 0;
        this.anchor = anchor;
        this.index = index;
        this.target = items;
    }

    public DpadKeyListener(int index, PopupWindow popupWindow, View anchor) {
        this.kind = 1;
        this.index = index;
        this.target = popupWindow;
        this.anchor = anchor;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        byte kind = this.kind;
        Object anchor = this.anchor;
        Object target = this.target;
        int index = this.index;
        switch (kind) {
            case 0:
                ArrayList actionLayers = (ArrayList) target;
                // Only ACTION_DOWN (0) is handled, so the key-up is left unconsumed.
                if (event.getAction() == 0) {
                    // 4 is Back, 19 and 20 are D-pad up and down; all three move focus to the
                    // anchor.
                    if (keyCode != 4) {
                        if (keyCode != 19 && keyCode != 20) {
                            // At the first or last item the key is consumed so focus stays in the row
                            switch (keyCode) {
                                case 21:
                                    if (index != 0) {
                                        return false;
                                    }
                                    return true;
                                case 22:
                                    // With 5 items, right (22) is consumed only at index 4;
                                    // elsewhere false lets the system move focus.
                                    if (index != actionLayers.size() - 1) {
                                        return false;
                                    }
                                    return true;
                                default:
                                    return false;
                            }
                        }
                        ToolboxManager.focusView((View) anchor);
                        return true;
                    }
                    ToolboxManager.focusView((View) anchor);
                    return true;
                }
                return false;
            default:
                PopupWindow popupWindow = (PopupWindow) target;
                // Other entries return false so normal focus search moves through the list.
                if (event.getAction() == 0 && keyCode == 19 && index == 0) {
                    popupWindow.dismiss();
                    ((View) anchor).requestFocus();
                    return true;
                }
                return false;
        }
    }
}
