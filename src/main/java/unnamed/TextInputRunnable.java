/*
 * Deferred action on a TextInputLayout, chosen by the action byte. Action 0 clicks the view at h.l
 * and settles its drawables; any other value requests a new layout of i.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputRunnable implements Runnable {

    public final byte action;

    public final TextInputLayout layout;

    public TextInputRunnable(TextInputLayout textInputLayout, byte action) {
        this.action = action;
        this.layout = textInputLayout;
    }

    @Override
    public final void run() {
        byte action = this.action;
        TextInputLayout textInputLayout = this.layout;
        switch (action) {
            case 0:
                View view = textInputLayout.h.l;
                view.performClick();
                // Jumping the drawables skips the state animation the click would otherwise start.
                view.jumpDrawablesToCurrentState();
                return;
            default:
                textInputLayout.i.requestLayout();
                return;
        }
    }
}
