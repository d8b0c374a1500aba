/*
 * Deferred action on a popup's drop-down list, picked by the mode byte given at construction. Mode
 * 0 hides the list selection and requests a relayout. Any other mode shows the popup again when
 * the list has more items than it currently renders.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class DropdownRunnable implements Runnable {
    public final byte mode;
    public final PopupBase owner;

    public DropdownRunnable(PopupBase popupBase, byte b) {
        this.mode = b;
        this.owner = popupBase;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        PopupBase popupBase = this.owner;
        switch (b) {
            case 0:
                // Hide the list selection.
                ListViewWidget listViewWidget = popupBase.dropDownList;
                // Nothing happens when the drop-down list has not been created yet.
                if (listViewWidget != null) {
                    listViewWidget.setListSelectionHidden(true);
                    listViewWidget.requestLayout();
                    return;
                }
                return;
            default:
                // Re-show the popup when the list holds more items than it currently displays.
                View view = popupBase.dropDownList;
                if (view != null) {
                    WeakHashMap weakHashMap = ro3.a;
                    // All three must hold: the list is attached, its item count exceeds its
                    // rendered children (e.g. 20 items, 8 children), and the child count is still
                    // within expandMaximum.
                    if (view.isAttachedToWindow() && popupBase.dropDownList.getCount() > popupBase.dropDownList.getChildCount() && popupBase.dropDownList.getChildCount() <= popupBase.expandMaximum) {
                        popupBase.popup.setInputMethodMode(2);
                        popupBase.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
