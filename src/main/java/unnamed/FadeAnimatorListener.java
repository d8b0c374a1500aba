/*
 * Toggles the search bar container's icon around a fade: type 0 shows it when the animation
 * starts, and type 1 hides it when the animation ends. Each type ignores the other event, and any
 * other type adds nothing beyond the adapter's defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final byte type;
    public final SearchBarController controller;

    public FadeAnimatorListener(SearchBarController searchBarController, byte b) {
        this.type = b;
        this.controller = searchBarController;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                this.controller.container.setIconVisible(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 1:
                this.controller.container.setIconVisible(false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
}
