/*
 * Runnable that shows or hides the view held by the LaunchContext. Cause 0 makes the view VISIBLE,
 * and any other value makes it INVISIBLE, which keeps its layout space, unlike GONE. The view
 * field must hold a View, otherwise the cast throws.
 */
package unnamed;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final byte cause;
    public final LaunchContext context;

    public VisibilityRunnable(LaunchContext context, byte b) {
        cause = b;
        this.context = context;
    }

    @Override
    public final void run() {
        byte b = cause;
        LaunchContext launchContext = context;
        switch (b) {
            case 0:
                ((View) launchContext.view).setVisibility(View.VISIBLE);
                return;
            default:
                ((View) launchContext.view).setVisibility(View.INVISIBLE);
                return;
        }
    }
}
