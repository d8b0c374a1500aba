/*
 * Check box that can tint its button from the Material theme. setUseMaterialThemeColors(true)
 * installs a ColorStateList built once from colorControlActivated, colorOnSurface and
 * colorSurface, and false removes the tint. onAttachedToWindow installs the list again when the
 * flag is on but no tint list is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.solnezo.launcher.R;

public final class MaterialCheckBox extends CompatCheckBox {
    /**
     * Rows line up by index with the four colors built in getMaterialThemeColorsTintList; a
     * ColorStateList uses the first row whose states all match the view's current state.
     */
    public static final int[][] STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -16842912}, new int[]{-16842910, android.R.attr.state_checked}, new int[]{-16842910, -16842912}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on the first request and then reused, because the field is never reset to null.
        if (this.materialTintList == null) {
            int[] iArr = new int[4];
            int o = ScopeVisitor.resolveColor(R.attr.colorControlActivated, this);
            int o2 = ScopeVisitor.resolveColor(R.attr.colorOnSurface, this);
            int o3 = ScopeVisitor.resolveColor(R.attr.colorSurface, this);
            // Index 0 uses the activated color at fraction 1.0, and indices 1 to 3 use
            // colorOnSurface at 0.54, 0.38 and 0.38; ScopeVisitor.blendColors combines each with
            // colorSurface.
            iArr[0] = ScopeVisitor.blendColors(o3, o, 1.0f);
            iArr[1] = ScopeVisitor.blendColors(o3, o2, 0.54f);
            iArr[2] = ScopeVisitor.blendColors(o3, o2, 0.38f);
            iArr[3] = ScopeVisitor.blendColors(o3, o2, 0.38f);
            this.materialTintList = new ColorStateList(STATES, iArr);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialThemeColors = z;
        if (z) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
