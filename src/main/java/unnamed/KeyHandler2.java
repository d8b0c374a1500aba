/*
 * Key listener whose kind byte picks one of two targets: a RecyclerHolder (kind 0) or an
 * OnboardingSupportFragment (any other kind). In the fragment mode, keys act only on non-down
 * events while fragment.m is set. BACK and the left and right D-pad keys then call fragment.m() or
 * fragment.l(), and fragment.l decides which direction calls which. A true return consumes the
 * key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.app.OnboardingSupportFragment;
import androidx.recyclerview.widget.RecyclerView;

public final class KeyHandler2 implements View.OnKeyListener {
    public final byte kind;
    public final Object target;

    public KeyHandler2(Object t, byte kind) {
        this.kind = kind;
        this.target = t;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0:
                // RecyclerHolder Key Handler
                if (v == null || event == null) return false;
                RecyclerHolder ctx = (RecyclerHolder) this.target;

                RecyclerView recyclerView = ctx.recyclerView;
                // While recyclerView.y is false, every key passes through unconsumed.
                if (!recyclerView.y) return false;

                // These are KEYCODE_DPAD_CENTER (23), ENTER (66), BUTTON_X (99), BUTTON_Y (100)
                // and NUMPAD_ENTER (160).
                boolean isCenterKey = (keyCode == 23 || keyCode == 66 || keyCode == 160 ||
                        keyCode == 99 || keyCode == 100);

                if (isCenterKey) {
                    GuidedActionViewHolder viewHolder = (GuidedActionViewHolder) recyclerView.K(v);
                    viewHolder.getClass();
                    throw null;
                }
                return false;
            default:
                // OnboardingSupportFragment Key Handler
                OnboardingSupportFragment fragment = (OnboardingSupportFragment) this.target;

            // When fragment.m is false, only BACK passes through; every other key reaches the
            // final return true and is consumed with no action.
            if (!fragment.m) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
            } else {
                int action = event.getAction();
                // Down events are not consumed, so each action runs once, on the following
                // non-down event.
                if (action == KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // BACK is left to the system when fragment.o is 0.
                        if (fragment.o == 0) {
                            return false;
                        }
                        fragment.m();
                        break;
                    // The directions swap with fragment.l: when it is true, LEFT calls m() and
                    // RIGHT calls l(); when it is false, the reverse.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (fragment.l) {
                            fragment.m();
                        } else {
                            fragment.l();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (fragment.l) {
                            fragment.l();
                        } else {
                            fragment.m();
                        }
                        break;
                    default:
                        return false;
                }
            }
                return true;
        }
    }
}
