package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

/**
 * Focus look of one button of the app-category dialog: the focused background while it has focus, the
 * normal one otherwise. The text colour keeps marking the current category (green) against the others
 * (white).
 */
public final class CategoryFocusListener implements View.OnFocusChangeListener {
    public final Button button;
    public final Drawable focusedBackground;
    public final Drawable normalBackground;
    public final int index;
    public final IntHolder selectedIndex;

    public CategoryFocusListener(Button button, Drawable focusedBackground, Drawable normalBackground, int index, IntHolder selectedIndex) {
        this.button = button;
        this.focusedBackground = focusedBackground;
        this.normalBackground = normalBackground;
        this.index = index;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        button.setBackground(hasFocus ? focusedBackground : normalBackground);
        button.setTextColor(index == selectedIndex.value ? android.graphics.Color.parseColor("#4CAF50") : -1);
    }
}
