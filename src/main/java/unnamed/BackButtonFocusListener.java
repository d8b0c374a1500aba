package unnamed;

import android.view.View;
import android.widget.TextView;

// The Back / Cancel button of a list dialog: black text (-16777216) while focused, white (-1) otherwise.
public final class BackButtonFocusListener implements View.OnFocusChangeListener {
    public final TextView button;
    public final byte kind;

    public BackButtonFocusListener(TextView button, byte kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.button.setTextColor(hasFocus ? -16777216 : -1);
    }
}
