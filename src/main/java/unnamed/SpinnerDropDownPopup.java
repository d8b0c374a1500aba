/*
 * Dropdown popup for a spinner view. It anchors to the spinner, sizes and positions itself from
 * the spinner's padding, its own background padding and the spinner's configured dropdown width,
 * and keeps the list's checked row in step with the spinner's current selection. setSelection
 * stores a horizontal offset that computePopupWidthAndOffset later adds to the popup's position.
 * setDropDownBounds must run computePopupWidthAndOffset and build the list before it applies sizes
 * and selection to that list. The spinner's shared padding Rect is overwritten with the background
 * padding on each width computation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.solnezo.launcher.R;

public final class SpinnerDropDownPopup extends PopupBase implements DropdownPopup {
    public CharSequence hint;
    public SpinnerAdapter dropDownAdapter;
    public int horizontalOffset;
    public final SpinnerView spinner;
    public final Rect tempRect = new Rect();

    /**
     * Modal and focusable, so the popup takes key and touch input while open; item clicks go to an
     * ItemClickHandler bound to this popup.
     */
    public SpinnerDropDownPopup(SpinnerView spinnerView, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.spinnerStyle, 0);
        this.spinner = spinnerView;
        this.anchorView = spinnerView;
        this.modal = true;
        this.window.setFocusable(true);
        this.itemClickListener = new ItemClickHandler(this, (byte) 0);
    }

    @Override
    public final CharSequence getPromptText() {
        return this.hint;
    }

    @Override
    public final void setPromptText(CharSequence charSequence) {
        this.hint = charSequence;
    }

    /**
     * Despite the name, this only records the pixel offset that computePopupWidthAndOffset applies
     * to dropDownHorizontalOffset.
     */
    @Override
    public final void setSelection(int offset) {
        this.horizontalOffset = offset;
    }

    @Override
    public final void setDropDownBounds(int width, int height) {
        ViewTreeObserver viewTreeObserver;
        PopupWindow popupWindow = this.window;
        // Showing state is captured before any work, so the layout and dismiss listeners below are
        // attached only when the popup was not already showing. Repeated calls while it is open
        // therefore do not stack listeners.
        boolean isShowing = popupWindow.isShowing();
        computePopupWidthAndOffset();
        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, and choice mode 1 set below is single
        // choice.
        popupWindow.setInputMethodMode(2);
        buildDropDownList();
        AbsListView absListView = this.dropDownList;
        absListView.setChoiceMode(1);
        ListViewUtils.setWidth(absListView, width);
        ListViewUtils.setHeight(absListView, height);
        SpinnerView spinnerView = this.spinner;
        int selectedItemPosition = spinnerView.getSelectedItemPosition();
        ListViewWidget listViewWidget = this.dropDownList;
        // Live showing state is checked again here: the selection is unhidden and the spinner's
        // current row is selected and checked, the check applying only while the list has a choice
        // mode.
        if (popupWindow.isShowing() && listViewWidget != null) {
            listViewWidget.setListSelectionHidden(false);
            listViewWidget.setSelection(selectedItemPosition);
            if (listViewWidget.getChoiceMode() != 0) {
                listViewWidget.setItemChecked(selectedItemPosition, true);
            }
        }
        // Nothing more is registered when the popup was already showing or the spinner has no
        // ViewTreeObserver.
        if (isShowing || (viewTreeObserver = spinnerView.getViewTreeObserver()) == null) {
            return;
        }
        // The same layout listener instance is handed to the dismiss listener, which keeps the
        // reference that was registered on the observer.
        LayoutListener layoutListener = new LayoutListener(this, (byte) 1);
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        popupWindow.setOnDismissListener(new DismissListener(this, layoutListener));
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        super.setAdapter(listAdapter);
        // The base class receives the adapter first; the cast then keeps it for content
        // measurement and throws ClassCastException for an adapter that is not a SpinnerAdapter.
        this.dropDownAdapter = (SpinnerAdapter) listAdapter;
    }

    /**
     * Background padding shifts the popup outward: in RTL layouts the offset is the right padding,
     * otherwise it is minus the left padding. With no background the rect is zeroed and the offset
     * is 0.
     */
    public final void computePopupWidthAndOffset() {
        int backgroundOffset;
        PopupWindow popupWindow = this.window;
        Drawable background = popupWindow.getBackground();
        SpinnerView spinnerView = this.spinner;
        Rect rect = spinnerView.padding;
        if (background != null) {
            background.getPadding(rect);
            backgroundOffset = RtlUtils.isRtl(spinnerView) ? rect.right : -rect.left;
        } else {
            rect.right = 0;
            rect.left = 0;
            backgroundOffset = 0;
        }
        int paddingLeft = spinnerView.getPaddingLeft();
        int paddingRight = spinnerView.getPaddingRight();
        int width = spinnerView.getWidth();
        int dropDownWidth = spinnerView.dropDownWidth;
        // A width of -2 sizes the popup to the measured content, capped at the screen width minus
        // the background's left and right padding and never narrower than the spinner's inner
        // width. A width of -1 uses the spinner's inner width, and any other value is used as
        // given. Example: spinner 400 wide with 20 padding each side, background padding 8 each
        // side, content 300 and screen 1080 give min(300, 1064) = 300, then max(300, 360) = 360.
        if (dropDownWidth == -2) {
            int measureContentWidth = spinnerView.measureContentWidth(this.dropDownAdapter, popupWindow.getBackground());
            int widthWithoutLeft = spinnerView.getContext().getResources().getDisplayMetrics().widthPixels - rect.left;
            int rightPadding = rect.right;
            int maxWidth = widthWithoutLeft - rightPadding;
            if (measureContentWidth > maxWidth) {
                measureContentWidth = maxWidth;
            }
            setWidth(Math.max(measureContentWidth, (width - paddingLeft) - paddingRight));
        } else if (dropDownWidth == -1) {
            setWidth((width - paddingLeft) - paddingRight);
        } else {
            setWidth(dropDownWidth);
        }
        // LTR places the popup at paddingLeft plus the stored offset plus the background offset;
        // with 20, 0 and -8 that is 12. RTL right-aligns it inside the right padding by
        // subtracting popupWidth and the offset.
        this.dropDownHorizontalOffset = RtlUtils.isRtl(spinnerView) ? ((width - paddingRight) - this.popupWidth) - this.horizontalOffset + backgroundOffset : paddingLeft + this.horizontalOffset + backgroundOffset;
    }
}
