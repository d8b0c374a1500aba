/*
 * Animator callbacks for a PlaybackSupportFragment's show or hide animation. At start,
 * child-layout animation on the fragment's vertical grid is turned off. At end, it is turned back
 * on while fragment.z is positive; otherwise, if the first row is selected, that row's presenter
 * is told it reappeared.
 */
package unnamed;

import android.animation.Animator;

import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.widget.PlaybackRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridView;

public final class PlaybackAnimatorListener implements Animator.AnimatorListener {

    public final PlaybackSupportFragment fragment;

    public PlaybackAnimatorListener(PlaybackSupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A positive z is read as a show or hide animation still in progress. In that case
        // child-layout animation is restored and the reappear step is skipped.
        boolean isShowOrHideAnimationOngoing = this.fragment.z > 0;
        if (isShowOrHideAnimationOngoing) {
            if (this.fragment.i() != null) {
                this.fragment.i().setAnimateChildLayout(true);
                return;
            }
            return;
        }
        VerticalGridView verticalView = this.fragment.i();
        // Only position 0 is checked. onReappear is called only when that holder's presenter is a
        // PlaybackRowPresenter.
        if (verticalView != null && verticalView.getSelectedPosition() == 0) {
            BridgeItemHolder focusedVh = (BridgeItemHolder) verticalView.G(0);
            if (focusedVh != null && focusedVh.getPresenter() instanceof PlaybackRowPresenter) {
                ((PlaybackRowPresenter) focusedVh.getPresenter()).onReappear((RowPresenter.ViewHolder) focusedVh.getViewHolder());
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // i() may return null, so each use of it is guarded.
        if (this.fragment.i() != null) {
            this.fragment.i().setAnimateChildLayout(false);
        }
    }
}
