package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.solnezo.launcher.MainActivity;

/**
 * Key listener of the home screen's category bar, selected by kind: 0 sends DPAD_DOWN from the
 * category bar to the content below it (the view of getContentFocusId, the app rows).
 */
public final class FocusKeyListener implements View.OnKeyListener {
    public final MainActivity activity;
    public final byte kind;

    public FocusKeyListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                    return false;
                }
                View content = this.activity.findViewById(this.activity.getContentFocusId());
                // Only a key that actually moved the focus is consumed.
                return content != null && content.requestFocus();
            default:
                throw new IllegalArgumentException("FocusKeyListener kind " + this.kind);
        }
    }
}
