/*
 * Supplies a chip's view outline by delegating to the chip's ShapeOutline, and falls back to a
 * fully transparent outline when none is set.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ShapeOutline drawable = chip.j;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // An outline alpha of zero keeps the view from casting a shadow.
            outline.setAlpha(0);
        }
    }
}
