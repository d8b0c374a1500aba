/*
 * Finishes one item animation for ListItemAnimator: mode 0 serves removals and mode 1 serves
 * additions. On end, each detaches itself, reports the holder finished, drops it from
 * removeAnimations or addAnimations, then lets the animator check whether all work is done. The
 * two constructors differ only in argument order, and that order picks the mode.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimationListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final ListItemAnimator itemAnimator;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Detached first, so a later animation on the same view's animator does not call
                // back into this finished one.
                this.animation.setListener((Animator.AnimatorListener) null);
                // A removal's end resets alpha to 1, so the recycled view is opaque again.
                this.view.setAlpha(1.0f);
                this.itemAnimator.dispatchAnimationFinished(this.holder);
                this.itemAnimator.removeAnimations.remove(this.holder);
                // Runs after the holder leaves its list, so the check sees it gone.
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.animation.setListener((Animator.AnimatorListener) null);
                this.itemAnimator.dispatchAnimationFinished(this.holder);
                this.itemAnimator.addAnimations.remove(this.holder);
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Nothing to dispatch when the animation starts.
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                // A cancelled addition is left at full opacity; the end callback still follows the
                // cancel.
                this.view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    /**
     * View before animation gives mode 1, the addition listener.
     */
    public ItemAnimationListener(ListItemAnimator itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animation) {
        this.mode = 1;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    /**
     * Animation before view gives mode 0, the removal listener.
     */
    public ItemAnimationListener(ListItemAnimator itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, ViewPropertyAnimator animation, View view) {
        this.mode = 0;
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }
}
