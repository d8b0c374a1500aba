/*
 * Groups view animations so they start and cancel together. start() walks the targets list and
 * copies the shared settings into each ViewAnimatorHelper: the delay value as duration, the
 * interpolator, and the listener adapter. It then starts each view's animator and sets started.
 * cancel() acts only on a started batch and clears the flag afterwards. Because both calls return
 * early on the wrong state, repeated starts or cancels do nothing, and the two calls alternate.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationBatch {
    public final ArrayList targets = new ArrayList<>();
    public boolean started;
    public BatchAnimationListener listener;
    public Interpolator interpolator;
    public long delay;
    public final BatchListenerAdapter updateListener;

    public AnimationBatch() {
        // -1 means no value was set. start() passes this value to setDuration only when it is zero
        // or more.
        delay = -1L;
        updateListener = new BatchListenerAdapter(this);
    }

    public final void cancel() {
        if (!started) {
            return;
        }
        // The targets list is read as ViewAnimatorHelper entries, so anything else added to the
        // raw list fails here with ClassCastException.
        for (ViewAnimatorHelper helper : (ArrayList<ViewAnimatorHelper>) this.targets) {
            helper.cancelAnimation();
        }
        this.started = false;
    }

    public final void start() {
        if (started) {
            return;
        }
        for (ViewAnimatorHelper helper : (ArrayList<ViewAnimatorHelper>) this.targets) {
            long time = this.delay;
            if (time >= 0) {
                helper.setDuration(time);
            }
            Interpolator ip = this.interpolator;
            if (ip != null) {
                // Helpers hold their view through viewRef, and a view that is already gone is
                // skipped without error.
                View anim = (View) helper.viewRef.get();
                if (anim != null) {
                    anim.animate().setInterpolator(ip);
                }
            }
            BatchAnimationListener listener = this.listener;
            // The listener field is only checked for null. Each helper receives the shared
            // updateListener adapter, which the constructor built around this batch.
            if (listener != null) {
                helper.setListener(this.updateListener);
            }
            View anim2 = (View) helper.viewRef.get();
            if (anim2 != null) {
                anim2.animate().start();
            }
        }
        this.started = true;
    }
}
