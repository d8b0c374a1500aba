/*
 * Forwards a velocity to NestedScrollView.setFrameContentVelocity; only LinkageError is caught, so
 * any other exception still propagates.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public abstract class ScrollVelocityHelper {

    public static void setVelocity(NestedScrollView view, float velocity) {
        try {
            view.setFrameContentVelocity(velocity);
        } catch (LinkageError ignored) {
            // setFrameContentVelocity yoksa/erisilemiyorsa sessiz gec.
        }
    }
}
