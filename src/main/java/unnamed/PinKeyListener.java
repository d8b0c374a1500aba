package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.solnezo.launcher.R;

import java.util.List;

/**
 * Key handling of one digit picker of the PIN dialog (kind 2): a number key sets the picker's digit
 * and moves on to the next picker, or to the confirm button after the last one; right on the last
 * picker goes to the keyboard button. Other keys are left to the picker.
 */
public final class PinKeyListener implements View.OnKeyListener {
    public final NumberPicker picker;
    public final int index;
    public final List<NumberPicker> pickers;
    public final View dialogView;
    public final View keyboardButton;
    public final byte kind;

    public PinKeyListener(NumberPicker picker, int index, List<NumberPicker> pickers, View dialogView, View keyboardButton, byte kind) {
        this.picker = picker;
        this.index = index;
        this.pickers = pickers;
        this.dialogView = dialogView;
        this.keyboardButton = keyboardButton;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int digit = -1;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            digit = keyCode - KeyEvent.KEYCODE_0;
        } else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            digit = keyCode - KeyEvent.KEYCODE_NUMPAD_0;
        }
        if (digit >= 0) {
            picker.setValue(digit);
            if (index + 1 < pickers.size()) {
                pickers.get(index + 1).requestFocus();
            } else {
                dialogView.findViewById(R.id.btnConfirm).requestFocus();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && index == pickers.size() - 1) {
            keyboardButton.requestFocus();
            return true;
        }
        return false;
    }
}
