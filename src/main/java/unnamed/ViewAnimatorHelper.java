/*
 * Forwards alpha, translation, duration, listener and cancel requests to a view's property
 * animator. It holds the view only weakly, so it does not keep the view alive, and each call does
 * nothing once the view has been collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHelper {
    public final WeakReference viewRef;

    public ViewAnimatorHelper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float alpha) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // view.animate() returns the view's own animator, so separate calls to these methods
            // all configure the same animation.
            view.animate().alpha(alpha);
        }
    }

    public final void cancelAnimation() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration2(long duration) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setListener2(ViewAnimationListener listener) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // A listener is wrapped together with the view before being set; null clears any
            // listener set earlier.
            if (listener != null) {
                view.animate().setListener(new ListenerWrapper(listener, view, (byte) 1));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setTranslationY(float translationY) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }
}
