/*
 * Animates or tints a view captured at construction whenever focus changes, choosing the behaviour
 * by variant. Variants 0, 1 and 2 all scale the view to 1.1 on focus and back to 1.0 on blur over
 * 200 ms; any other variant recolours an ImageView instead.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final byte variant;
    public final View $this_applyFocusScale;

    public FocusScaleListener(View view, byte variant) {
        this.variant = variant;
        this.$this_applyFocusScale = view;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.variant) {
            case 0:
                this.$this_applyFocusScale.animate().scaleX(hasFocus ? 1.1f : 1.0f).scaleY(hasFocus ? 1.1f : 1.0f).setDuration(200L).start();
                return;
            case 1:
                this.$this_applyFocusScale.animate().scaleX(hasFocus ? 1.1f : 1.0f).scaleY(hasFocus ? 1.1f : 1.0f).setDuration(200L).start();
                return;
            case 2:
                if (hasFocus) {
                    this.$this_applyFocusScale.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200L).start();
                    return;
                }
                this.$this_applyFocusScale.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
                return;
            default:
                // Focused views get a fixed colour parsed from hex; unfocused ones get -1, which
                // as a colour int is 0xFFFFFFFF, opaque white.
                int tint = hasFocus ? Color.parseColor("#8A70FF") : -1;
                View target = this.$this_applyFocusScale;
                // Targets that are not an ImageView are left unchanged by this variant.
                ImageView imageView = target instanceof ImageView ? (ImageView) target : null;
                if (imageView != null) {
                    imageView.setImageTintList(ColorStateList.valueOf(tint));
                }
                return;
        }
    }
}
