package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Focus look of a list row or button: with two drawables the view shows the focused one while it has focus and the
 * normal one otherwise; the plain form gives a button black text (-16777216) while focused and white (-1) otherwise.
 */
public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final View target;
    public final Drawable focusedBackground;
    public final Drawable normalBackground;

    public ButtonFocusListener(View button, Drawable focusedBackground, Drawable normalBackground, Object entryKey, Object currentValue) {
        this.target = button;
        this.focusedBackground = focusedBackground;
        this.normalBackground = normalBackground;
    }

    public ButtonFocusListener(View row, Drawable focusedBackground, View textColumn, View closeButton, Drawable normalBackground) {
        this.target = row;
        this.focusedBackground = focusedBackground;
        this.normalBackground = normalBackground;
    }

    /** The close button of a list row: the row keeps its focused look while its close button has focus. */
    public ButtonFocusListener(View closeButton, View row, Drawable focusedBackground, Drawable normalBackground) {
        this.target = row;
        this.focusedBackground = focusedBackground;
        this.normalBackground = normalBackground;
    }

    public ButtonFocusListener(View button, byte kind) {
        this.target = button;
        this.focusedBackground = null;
        this.normalBackground = null;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.focusedBackground != null) {
            this.target.setBackground(hasFocus ? this.focusedBackground : this.normalBackground);
        } else if (this.target instanceof TextView) {
            ((TextView) this.target).setTextColor(hasFocus ? -16777216 : -1);
        }
    }
}
