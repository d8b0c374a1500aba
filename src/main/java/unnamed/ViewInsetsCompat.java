/*
 * Static helpers over View: root window insets wrapped in a compat object, and scroll indicators.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsetsCompat {

    public static WindowInsetsWrapper getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // getRootWindowInsets returns null while the view is detached from a window, and the
        // caller then gets null too.
        if (rootWindowInsets == null) {
            return null;
        } else {
            WindowInsetsWrapper compat = WindowInsetsWrapper.toCompat(rootWindowInsets, null);
            // The wrapper is linked back to its impl and to the root view before callers see it.
            compat.impl.attachCompat(compat);
            compat.impl.attachRootView(view.getRootView());
            return compat;
        }
    }

    public static void setScrollIndicators(View view, int indicators, int mask) {
        view.setScrollIndicators(indicators, mask);
    }
}
