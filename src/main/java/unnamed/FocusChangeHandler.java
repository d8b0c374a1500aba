package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The shared focus listener of the dialog and card buttons: text turns black (-16777216) while focused and white (-1)
 * otherwise, like FocusTextColorListener; views without text (cards, rows) grow to 110% over 200 ms, like
 * FocusScaleListener.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final byte kind;

    public FocusChangeHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(hasFocus ? -16777216 : -1);
            return;
        }
        float scale = hasFocus ? 1.1f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(200L).start();
    }
}
