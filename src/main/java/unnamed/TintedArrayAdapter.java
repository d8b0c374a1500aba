/*
 * Array adapter that highlights the row whose text matches the ChipHost's current text.
 * updateTints derives a pressed-state ripple tint and a state-based tint list from the host's tint
 * list and tint color. getView uses them to give the matching TextView row a colored background,
 * wrapped in a ripple when a ripple tint exists, and clears the background of every other TextView
 * row. The constructor calls updateTints once, so later changes to the host's tints need another
 * call.
 */
package unnamed;

import android.R.attr;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TintedArrayAdapter extends ArrayAdapter {

    public final ChipHost host;

    public ColorStateList textTint;

    public ColorStateList rippleTint;

    public TintedArrayAdapter(ChipHost host, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.host = host;
        this.updateTints();
    }

    public final void updateTints() {
        ChipHost chip = this.host;
        ColorStateList tintList = chip.tintList;
        // Resetting first means a host without a tint list leaves no stale ripple tint from an
        // earlier call.
        this.rippleTint = null;
        if (tintList != null) {
            int[] TOUCHED_STATE = new int[]{attr.state_pressed};
            // The ripple uses the tint list's pressed color. In every other state it is
            // transparent (0), because the empty state set matches last.
            this.rippleTint = new ColorStateList(new int[][]{TOUCHED_STATE, new int[0]},
                    new int[]{tintList.getColorForState(TOUCHED_STATE, 0), 0});
        }

        this.textTint = null;
        // Both a nonzero tint color and a tint list are required. The selected and hovered colors
        // exclude the pressed state, each is combined with tintColor through ColorMath.applyAlpha,
        // and plain tintColor is the fallback.
        if (chip.tintColor != 0 && chip.tintList != null) {
            int[] HOVERED_SELECTED = new int[]{
                    attr.state_hovered, -attr.state_pressed};
            int[] SELECTED = new int[]{
                    attr.state_selected, -attr.state_pressed};
            int selectedItemTint = chip.tintList.getColorForState(SELECTED, 0);
            int selectedHoveredTint = chip.tintList.getColorForState(HOVERED_SELECTED, 0);
            int textTintSelected = ColorMath.applyAlpha(selectedItemTint, chip.tintColor);
            int textTintSelectedHovered = ColorMath.applyAlpha(selectedHoveredTint, chip.tintColor);
            this.textTint = new ColorStateList(new int[][]{SELECTED, HOVERED_SELECTED, new int[0]},
                    new int[]{textTintSelected, textTintSelectedHovered, chip.tintColor});
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View resultView = super.getView(position, view, parent);
        if (resultView instanceof TextView) {
            TextView textView = (TextView) resultView;
            Drawable background = null;
            // Only the row equal to the host's text gets a background. Passing null to the other
            // rows clears backgrounds left on recycled views.
            if (this.host.getText().toString().contentEquals(((TextView) resultView).getText())) {
                if (this.host.tintColor != 0) {
                    background = new ColorDrawable(this.host.tintColor);
                    if (this.rippleTint != null) {
                        background.setTintList(this.textTint);
                        background = new RippleDrawable(this.rippleTint, background, null);
                    }
                }
            }

            WeakHashMap viewMap = ViewSupport.viewMap;
            textView.setBackground(background);
        }

        return resultView;
    }
}
