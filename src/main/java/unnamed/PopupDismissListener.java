/*
 * Dismiss callback that clears the ToolboxManager's stored tool selection popup, but only while
 * that field still points at the popup this listener was built with.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public PopupDismissListener(ToolboxManager toolboxManager, PopupWindow popupWindow, byte i) {
        this.mode = i;
        this.host = toolboxManager;
        this.popup = popupWindow;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        byte b = this.mode;
        PopupWindow popupWindow = this.popup;
        ToolboxManager toolbox_manager = this.host;
        // Every mode value runs the same check. toolSelectionPopup is nulled only when
        // CollectionUtils.areEqual matches it to this popup, so dismissing an older popup after a
        // newer one was stored leaves the newer reference intact.
        switch (b) {
            case 0:
                if (CollectionUtils.areEqual((Object) toolbox_manager.toolSelectionPopup, (Object) popupWindow)) {
                    toolbox_manager.toolSelectionPopup = null;
                }
                break;
            default:
                if (CollectionUtils.areEqual((Object) toolbox_manager.toolSelectionPopup, (Object) popupWindow)) {
                    toolbox_manager.toolSelectionPopup = null;
                }
                break;
        }
    }

    public final byte mode;

    public final PopupWindow popup;

    public final ToolboxManager host;
}
