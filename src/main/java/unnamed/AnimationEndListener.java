/*
 * Animator listener that finishes a pending view transition on a container when the animation
 * ends. When removeView is set it also updates the view through CommonUtils, and it always calls
 * the callback last.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final boolean removeView;
    public final androidx.fragment.app.r fragment;
    public final sh0 callback;

    public AnimationEndListener(ViewGroup container, View view, boolean removeView, androidx.fragment.app.r fragment, sh0 callback) {
        this.container = container;
        this.view = view;
        this.removeView = removeView;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Pairs with an earlier startViewTransition on the same container, so the container stops
        // holding the view for the animation.
        this.container.endViewTransition(this.view);
        if (this.removeView) {
            // This runs only when removeView is true; otherwise the view is left as it is after
            // the transition ends.
            CommonUtils.setViewVisibility(this.fragment.a, this.view);
        }

        // Runs after the transition has ended and after any view update, so the callback sees the
        // view in its final state.
        this.callback.a();
    }
}
