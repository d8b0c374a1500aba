/*
 * Relays each frame of a ValueAnimator to one of three targets; the kind byte fixed at
 * construction picks the branch and how target is cast. Kind 0 drives the shape drawable of a
 * BottomSheetBehavior, kind 1 fades both layers of a FadeAnimator, and any other kind feeds a
 * TextInputLayout.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    public BottomSheetAnimationListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                ShapeBackgroundDrawable shapeDrawable = bottomSheetBehavior.i;
                // No drawable means nothing to animate. When the value has not changed, the
                // drawable is left untouched, so no redraw is requested.
                if (shapeDrawable != null) {
                    ShapeDrawableState state = shapeDrawable.state;
                    if (state.interpolation != floatValue) {
                        state.interpolation = floatValue;
                        // The drawable is marked dirty before invalidateSelf so that the next draw
                        // recomputes its shape from the new interpolation.
                        shapeDrawable.dirty = true;
                        shapeDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Assumes an animated fraction in 0..1, scaled to an alpha in 0..255; the cast
                // truncates, so 0.5 gives 127.
                int floatValue2 = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                FadeAnimator fadeAnimator = (FadeAnimator) this.target;
                fadeAnimator.firstLayer.setAlpha(floatValue2);
                fadeAnimator.secondLayer.setAlpha(floatValue2);
                fadeAnimator.hostView.invalidate();
                return;
            default:
                ((TextInputLayout) this.target).z0.k((Float) valueAnimator.getAnimatedValue());
                return;
        }
    }
}
