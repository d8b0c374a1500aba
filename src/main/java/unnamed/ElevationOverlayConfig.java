/*
 * Reads elevation-overlay settings from a Context's theme once and keeps them: whether the overlay
 * is enabled, the overlay, accent and surface colors, and the display density. Each lookup passes
 * false or 0 as the default to the resolver. A fresh instance is needed to pick up a different
 * theme or density.
 */
package unnamed;

import android.content.Context;

import com.solnezo.launcher.R;

public final class ElevationOverlayConfig {
    public static final int DEFAULT_ELEVATION;
    public final int accentColor;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    static {
        // Math.round on a double returns a long, here 5, which is then narrowed to the int 5.
        DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);
    }

    public ElevationOverlayConfig(Context context) {
        boolean enabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = ScopeVisitor.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = ScopeVisitor.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = ScopeVisitor.resolveColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }
}
