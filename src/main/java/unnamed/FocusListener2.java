package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

// Hands on to View.setBackground: the button shows the focused drawable while it has focus, the normal one otherwise.
public final class FocusListener2 implements View.OnFocusChangeListener {
    public final View button;
    public final Drawable focusedBackground;
    public final Drawable normalBackground;
    public final byte kind;

    public FocusListener2(View button, Drawable focusedBackground, Drawable normalBackground, byte kind) {
        this.button = button;
        this.focusedBackground = focusedBackground;
        this.normalBackground = normalBackground;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.button.setBackground(hasFocus ? this.focusedBackground : this.normalBackground);
    }
}
