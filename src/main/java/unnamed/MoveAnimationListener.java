/*
 * Listens to one item's move animation for a RecyclerItemAnimator. On cancel it snaps the view's
 * translation back to zero on each axis that moved. On end it detaches itself, reports the holder
 * as finished, drops it from pendingMoves and then lets the animator check whether all work is
 * done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class MoveAnimationListener extends AnimatorListenerAdapter {
    public final RecyclerItemAnimator itemAnimator;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animator;

    public MoveAnimationListener(RecyclerItemAnimator itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator viewPropertyAnimator) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animator = viewPropertyAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Only the axes that actually moved are reset, so a move along one axis leaves the other
        // translation alone.
        if (this.deltaX != 0) {
            this.view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.view.setTranslationY(0.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Clearing the listener first stops this callback from firing again if the shared
        // ViewPropertyAnimator is reused.
        this.animator.setListener(null);
        this.itemAnimator.dispatchAnimationFinished(this.holder);
        // The holder leaves pendingMoves before dispatchFinishedWhenDone runs, so that call no
        // longer counts this move as in progress.
        this.itemAnimator.pendingMoves.remove(this.holder);
        this.itemAnimator.dispatchFinishedWhenDone();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.itemAnimator.getClass();
    }
}
