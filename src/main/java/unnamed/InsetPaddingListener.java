/*
 * Adds the window's top inset to a view's height and top padding each time insets are applied. It
 * works from the stored base values, so repeated calls don't add up.
 */
package unnamed;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

/** Grows the view's height and top padding by the system bar inset. */
public final class InsetPaddingListener implements WindowInsetsListener {
    public final View view;
    public int fixedHeight;
    public int paddingTop;

    public InsetPaddingListener(View view) {
        this.view = view;
    }

    public InsetPaddingListener(View view, int fixedHeight, int paddingTop) {
        this.fixedHeight = fixedHeight;
        this.view = view;
        this.paddingTop = paddingTop;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetsCompat) {
        int topInset = windowInsetsCompat.impl.getInsets(7).top;
        int i = this.fixedHeight;
        View view = this.view;
        // A negative fixedHeight leaves the height alone; for example, fixedHeight 56 with a 24 px
        // inset gives height 80, and paddingTop 8 gives top padding 32.
        if (i >= 0) {
            view.getLayoutParams().height = i + topInset;
            view.setLayoutParams(view.getLayoutParams());
        }
        view.setPadding(view.getPaddingLeft(), this.paddingTop + topInset, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsetsCompat;
    }
}
