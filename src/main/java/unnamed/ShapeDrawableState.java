/*
 * Drawable constant state that adds a bounds rectangle to the shape state and creates
 * CutoutDrawable instances tied to this state.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ShapeDrawableState extends ShapeConstantState {
    public final RectF bounds;

    public ShapeDrawableState(ShapeModel shapeModel, RectF rectF) {
        super(shapeModel);
        this.bounds = rectF;
    }

    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        super(shapeDrawableState);
        // The copy shares the same RectF instance as the source state; the rectangle is not
        // copied.
        this.bounds = shapeDrawableState.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        CutoutDrawable drawable = new CutoutDrawable(this);
        // Each new drawable points back at this state and is invalidated at once so it redraws.
        drawable.drawableState = this;
        drawable.invalidateSelf();
        return drawable;
    }
}
