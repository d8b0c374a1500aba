/*
 * Animates a view over 200 ms when its focus changes. A focused view goes fully opaque and grows
 * to 1.1 or 1.04 times its size depending on enlarged. An unfocused view fades to half opacity at
 * normal size.
 */
package unnamed;

import android.view.View;

public final class FocusScaleListener2 implements View.OnFocusChangeListener {
    public final boolean enlarged;

    public FocusScaleListener2(boolean enlarged) {
        this.enlarged = enlarged;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        float scale = 1.04f;
        if (enlarged) {
            scale = 1.1f;
        }
        if (!hasFocus) {
            view.animate().alpha(0.5f).scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
        } else {
            view.animate().alpha(1.0f).scaleX(scale).scaleY(scale).setDuration(200L).start();
        }
    }
}
