/*
 * Outline provider that clips a view to its full bounds with a corner radius that scales with the
 * view's height.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int cornerRatio;

    public RoundedOutlineProvider(int cornerRatio) {
        this.cornerRatio = cornerRatio;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // cornerRatio is given in tenths of half the view's height
        float ratio = this.cornerRatio / 10.0f;
        // Example: cornerRatio 10 on a 48px-high view gives radius 24, a full pill shape;
        // cornerRatio 5 gives 12.
        float radius = view.getHeight() / 2.0f * ratio;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
