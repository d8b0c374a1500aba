/*
 * Clips a view to a rounded rectangle inset equally on all four sides, with the corner radius
 * reduced by the same inset.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final int inset;
    public final float radius;

    public RoundRectOutlineProvider(int inset, float radius) {
        this.inset = inset;
        this.radius = radius;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        view.getClass();
        outline.getClass();
        // Example: a 100x60 view with inset 4 and radius 10 gets the rectangle 4,4 to 96,56 with
        // radius 6; an inset larger than the radius gives square corners.
        int width = view.getWidth() - this.inset;
        int height = view.getHeight() - this.inset;
        float cornerRadius = this.radius - this.inset;
        if (cornerRadius < 0.0f) {
            cornerRadius = 0.0f;
        }
        outline.setRoundRect(this.inset, this.inset, width, height, cornerRadius);
    }
}
