/*
 * Drawable constant state that passes theme and configuration queries to a base state and wraps
 * each drawable it creates in a k9. Every newDrawable overload asks the base for a drawable with
 * the same arguments and stores it in the wrapper's f field. It then registers the wrapper's k as
 * that drawable's callback.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState base;

    public WrappedConstantState(Drawable.ConstantState constantState) {
        this.base = constantState;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.base.canApplyTheme();
    }

    @Override
    public final int getChangingConfigurations() {
        return this.base.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        k9 drawableWrapper = new k9(null);
        drawableWrapper.f = this.base.newDrawable();
        // Registers k as the inner drawable's Drawable.Callback, so its invalidate and schedule
        // requests reach k.
        drawableWrapper.f.setCallback(drawableWrapper.k);
        return drawableWrapper;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        k9 drawableWrapper = new k9(null);
        drawableWrapper.f = this.base.newDrawable(resources);
        // Same callback wiring as the no-argument overload.
        drawableWrapper.f.setCallback(drawableWrapper.k);
        return drawableWrapper;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        k9 drawableWrapper = new k9(null);
        drawableWrapper.f = this.base.newDrawable(resources, theme);
        // Same callback wiring, with the drawable created from both the resources and the theme.
        drawableWrapper.f.setCallback(drawableWrapper.k);
        return drawableWrapper;
    }
}
