/*
 * Builds and maintains a MaterialButton's internal background as one RippleDrawable. Its content
 * is an InsetDrawable around a two-layer LayerDrawable, with a surface stroke layer at index 0
 * under the background layer at index 1, and its mask is a third k02. updateInternalBackground
 * creates that tree from the fields, which must be set first; getBackgroundLayer reaches back into
 * it, so setShapeAppearance and updateTint can change the live layers without a rebuild.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.solnezo.launcher.R;

import java.util.WeakHashMap;

public final class ButtonBackgroundHelper {
    public final MaterialButton button;
    public l13 shapeAppearance;
    public ColorStateList strokeTint;
    public int strokeWidth;
    public k02 materialShapeDrawable;
    public ColorStateList backgroundTint;
    /**
     * When true, the surface stroke layer takes the theme's colorSurface instead of being
     * transparent.
     */
    public boolean checkable = false;
    /**
     * While true, setPaddingRelative updates insets and padding but skips the rebuild.
     */
    public boolean checked = false;
    public boolean pressed = false;
    /**
     * Set by updateInternalBackground; while it is null every layer getter returns null.
     */
    public RippleDrawable rippleDrawable;
    public boolean fullyCovered = true;
    public int rippleTextPadding;
    public int cornerRadius;
    public boolean hasCompatShadow;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public ColorStateList rippleColor;
    public PorterDuff.Mode tintMode;

    public ButtonBackgroundHelper(MaterialButton materialButton, l13 shapeAppearance) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Replaces the whole drawable tree on each call, so changes made directly to the old layers
     * are lost unless they are also held in the fields read here.
     */
    public final void updateInternalBackground() {
        k02 background = new k02(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        background.h(materialButton.getContext());
        background.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            background.setTintMode(mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeTint;
        background.f.j = width;
        background.invalidateSelf();
        j02 state = background.f;
        // The stroke colour is compared by reference; only a different ColorStateList object is
        // stored and triggers a state refresh.
        if (state.d != colorStateList) {
            state.d = colorStateList;
            background.onStateChange(background.getState());
        }
        k02 surfaceStroke = new k02(this.shapeAppearance);
        surfaceStroke.setTint(0);
        float surfaceWidth = this.strokeWidth;
        // Stroke colour of the under-layer: the theme's colorSurface when checkable, otherwise 0,
        // which is fully transparent.
        int surfaceColor = this.checkable ? k12.o(R.attr.colorSurface, materialButton) : 0;
        surfaceStroke.f.j = surfaceWidth;
        surfaceStroke.invalidateSelf();
        ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
        j02 surfaceState = surfaceStroke.f;
        if (surfaceState.d != surfaceColorList) {
            surfaceState.d = surfaceColorList;
            surfaceStroke.onStateChange(surfaceStroke.getState());
        }
        this.materialShapeDrawable = new k02(this.shapeAppearance);
        // Tint -1 sets every ARGB bit, which is opaque white, so the ripple mask covers the full
        // shape.
        this.materialShapeDrawable.setTint(-1);
        this.rippleDrawable = new RippleDrawable(du2.a(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceStroke, background}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.materialShapeDrawable);
        materialButton.setInternalBackground(this.rippleDrawable);
        // Applies rippleTextPadding and the button's current drawable state to the new background
        // layer at once.
        k02 backgroundLayer = getBackgroundLayer(false);
        if (backgroundLayer != null) {
            backgroundLayer.i(this.rippleTextPadding);
            backgroundLayer.setState(materialButton.getDrawableState());
        }
    }

    /**
     * false returns the background layer at index 1 and true returns the surface stroke layer at
     * index 0; the result is null until a ripple exists. Layer 0 must still be the InsetDrawable
     * around the LayerDrawable built above, or the casts fail.
     */
    public final k02 getBackgroundLayer(boolean forceCheckedState) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (k02) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!forceCheckedState ? 1 : 0);
    }

    /**
     * With more than two ripple layers this returns layer 2, otherwise layer 1; with fewer than
     * two layers it returns null.
     */
    public final w13 getCheckedLayer() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return this.rippleDrawable.getNumberOfLayers() > 2 ? (w13) this.rippleDrawable.getDrawable(2) : (w13) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Stores the model for later rebuilds and pushes it to each layer that exists; a missing layer
     * is skipped.
     */
    public final void setShapeAppearance(l13 shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getBackgroundLayer(false) != null) {
            getBackgroundLayer(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getBackgroundLayer(true) != null) {
            getBackgroundLayer(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getCheckedLayer() != null) {
            getCheckedLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Moves the top and bottom insets to the given values and rebuilds the background unless
     * checked is true.
     */
    public final void setPaddingRelative(int top, int bottom) {
        MaterialButton materialButton = this.button;
        WeakHashMap weakHashMap = ro3.a;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.checked) {
            updateInternalBackground();
        }
        // Padding shifts by the inset change so the content keeps its place: paddingTop 10, old
        // insetTop 4 and new top 6 give 10 + 6 - 4 = 12.
        materialButton.setPaddingRelative(paddingStart, (paddingTop + top) - oldInsetTop, paddingEnd, (paddingBottom + bottom) - oldInsetBottom);
    }

    /**
     * Reapplies strokeWidth, strokeTint and the surface colour to the live layers without a
     * rebuild; the surface layer is updated only when the background layer also exists.
     */
    public final void updateTint() {
        k02 backgroundLayer = getBackgroundLayer(false);
        k02 backgroundLayer2 = getBackgroundLayer(true);
        if (backgroundLayer != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeTint;
            backgroundLayer.f.j = width;
            backgroundLayer.invalidateSelf();
            j02 state = backgroundLayer.f;
            if (state.d != colorStateList) {
                state.d = colorStateList;
                backgroundLayer.onStateChange(backgroundLayer.getState());
            }
            if (backgroundLayer2 != null) {
                float surfaceWidth = this.strokeWidth;
                int surfaceColor = 0;
                if (this.checkable) {
                    surfaceColor = k12.o(R.attr.colorSurface, this.button);
                }
                backgroundLayer2.f.j = surfaceWidth;
                backgroundLayer2.invalidateSelf();
                ColorStateList surfaceColorList = ColorStateList.valueOf(surfaceColor);
                j02 surfaceState = backgroundLayer2.f;
                if (surfaceState.d != surfaceColorList) {
                    surfaceState.d = surfaceColorList;
                    backgroundLayer2.onStateChange(backgroundLayer2.getState());
                }
            }
        }
    }
}
