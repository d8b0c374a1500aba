/*
 * Drives one window-insets animation frame by frame. On each ValueAnimator tick it stores the raw
 * fraction in the animation state and reads back the interpolated fraction. It then builds insets
 * between startInsets and endInsets for the types in typeMask. The result is dispatched as
 * progress to view, with a list holding only this animation. The builder class is chosen by SDK
 * level: 30 and up, 29, or older.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final InsetsAnimation animation;
    final as3 endInsets;
    final as3 startInsets;
    final int typeMask;
    final View view;

    public InsetsAnimationListener(InsetsAnimation animation, as3 startInsets, as3 endInsets, int typeMask, View view) {
        this.animation = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float alpha;
        InsetsBuilder builder;
        InsetsAnimationState state = this.animation.state;
        // The raw fraction must be stored before getInterpolatedFraction is read, so that the
        // interpolated value belongs to this frame.
        state.setFraction(valueAnimator.getAnimatedFraction());
        float fractionAlpha = state.getInterpolatedFraction();
        PathInterpolator interpolator = InsetsAnimationDispatcher.DEFAULT_INTERPOLATOR;
        int sdk_int = Build.VERSION.SDK_INT;
        if (sdk_int >= 30) {
            builder = new InsetsBuilderApi30(this.startInsets);
        } else if (sdk_int >= 29) {
            builder = new InsetsBuilderApi29(this.startInsets);
        } else {
            builder = new InsetsBuilderLegacy(this.startInsets);
        }

        // i steps through the single-bit type flags 1, 2, 4 and so on up to 256, nine types in
        // all. Types outside typeMask are copied from startInsets unchanged.
        for (int i = 1; i <= 256; i <<= 1) {
            if ((this.typeMask & i) != 0) {
                InsetValues startInset = this.startInsets.impl.getInsets(i);
                InsetValues endInset = this.endInsets.impl.getInsets(i);
                // Each side is start minus end, scaled by the fraction still remaining and rounded
                // by adding 0.5 before truncation. The four amounts go with startInset to
                // as3.insetBy. Example: start left 100, end left 0 and interpolated fraction 0.25
                // give (int)(100*0.75+0.5) = 75.
                int left = (int) (((startInset.left - endInset.left) * (1.0f - fractionAlpha)) + 0.5);
                int top = (int) (((startInset.top - endInset.top) * (1.0f - fractionAlpha)) + 0.5);
                int right = (int) (((startInset.right - endInset.right) * (1.0f - fractionAlpha)) + 0.5);
                alpha = (startInset.bottom - endInset.bottom);
                alpha *= (1.0f - fractionAlpha);
                builder.setInsets(i, as3.insetBy(startInset, left, top, right, (int) (alpha + .5)));
            } else {
                builder.setInsets(i, this.startInsets.impl.getInsets(i));
            }
        }
        InsetsAnimationDispatcher.dispatchProgress(this.view, builder.build(), Collections.singletonList(this.animation));
    }
}
