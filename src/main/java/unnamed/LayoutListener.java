/*
 * Global-layout listener that keeps a popup in step with its anchor; the kind byte picks how the
 * shared target is cast and handled. Kind 0 sets a spinner drop-down's bounds and then removes
 * itself. Kind 1 re-measures and reshows a drop-down while its anchor is attached and visible.
 * Kind 2 and any other kind reshow non-modal cascading or standard popups, and dismiss them once
 * the anchor is missing or hidden.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final byte kind;

    public final Object target;

    public LayoutListener(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onGlobalLayout() {
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                SpinnerView spinnerView = (SpinnerView) obj;
                // Bounds are set only while the popup is hidden, using the spinner's text
                // direction and alignment.
                if (!spinnerView.getInternalPopup().isShowing()) {
                    spinnerView.popup.setDropDownBounds(ViewTextCompat.getTextDirection(spinnerView), ViewTextCompat.getTextAlignment(spinnerView));
                }
                ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // Removing this listener makes the bounds update run once.
                    ViewTreeObserverCompat.removeListener(viewTreeObserver, this);
                    return;
                }
                return;
            case 1:
                SpinnerDropDownPopup popup = (SpinnerDropDownPopup) obj;
                View view = popup.anchor;
                // An anchor that is off the window or fully clipped has no visible rectangle, so
                // the popup closes rather than showing detached.
                if (!view.isAttachedToWindow() || !view.getGlobalVisibleRect(popup.visibleRect)) {
                    popup.dismiss();
                    return;
                }
                popup.computePopupWidthAndOffset();
                popup.show();
                return;
            case 2:
                LayoutListenerHolder cascadingPopup = (LayoutListenerHolder) obj;
                ArrayList menus = cascadingPopup.menus;
                // There is nothing to follow when the popup is closed, holds no menus, or its
                // first menu's window is modal.
                if (!cascadingPopup.isShowing() || menus.size() <= 0 || ((ShownMenu) menus.get(0)).window.modal) {
                    return;
                }
                View view2 = cascadingPopup.anchor;
                if (view2 == null || !view2.isShown()) {
                    cascadingPopup.dismiss();
                    return;
                }
                for (ShownMenu menu : (ArrayList<ShownMenu>) menus) {
                    menu.window.show();
                }
                return;
            default:
                ObserverHolder standardPopup = (ObserverHolder) obj;
                PopupBase popupWindow = standardPopup.popup;
                if (!standardPopup.isShowing() || popupWindow.modal) {
                    return;
                }
                View view3 = standardPopup.anchor;
                if (view3 == null || !view3.isShown()) {
                    standardPopup.dismiss();
                    return;
                } else {
                    popupWindow.show();
                    return;
                }
        }
    }
}
