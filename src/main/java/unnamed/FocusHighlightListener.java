package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Recolours a dialog button's own GradientDrawable: the lighter purple #5346A2 while focused, otherwise its resting
 * colour (#3B3278, or green #4CAF50 for the selected entry of a choice list).
 */
public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final View button;
    public final GradientDrawable background;
    public final boolean selected;

    public FocusHighlightListener(View button, GradientDrawable background, boolean selected) {
        this.button = button;
        this.background = background;
        this.selected = selected;
    }

    public FocusHighlightListener(View button, byte kind) {
        this.button = button;
        Drawable drawable = button.getBackground();
        this.background = drawable instanceof GradientDrawable ? (GradientDrawable) drawable : null;
        this.selected = false;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.background == null) {
            return;
        }
        if (hasFocus) {
            this.background.setColor(Color.parseColor("#5346A2"));
        } else {
            this.background.setColor(Color.parseColor(this.selected ? "#4CAF50" : "#3B3278"));
        }
    }
}
