/*
 * Drawable constant state that delegates to a wrapped state but hands out WrappedVectorDrawable
 * instances. Each newDrawable variant creates one and stores in it a fresh drawable from the
 * wrapped state. Theme support and changing configurations come straight from the wrapped state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    public VectorDrawableStateWrapper(Drawable.ConstantState wrappedState) {
        this.wrapped = wrappedState;
    }

    @Override
    public Drawable newDrawable() {
        VectorDrawableBase drawable = new WrappedVectorDrawable();
        // The cast throws ClassCastException unless the wrapped state produces a VectorDrawable;
        // the two overloads below cast the same way while passing resources and theme through.
        drawable.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable();
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        VectorDrawableBase drawable;
        drawable = new WrappedVectorDrawable();
        drawable.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable(resources);
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        VectorDrawableBase drawable;
        drawable = new WrappedVectorDrawable();
        drawable.vectorDrawable = (VectorDrawable) this.wrapped.newDrawable(resources, theme);
        return drawable;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }
}
