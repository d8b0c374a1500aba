/*
 * Focus listener that recolours one TextView according to a mode byte fixed at construction. Modes
 * 0 to 6 set the text colour: opaque black on focus, and white or a fixed hex colour on blur. Mode
 * 7 and every other value tint the end compound drawable instead. Nothing is kept between calls,
 * so each focus change sets the colour from scratch.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public final class FocusTextColorListener
        implements View.OnFocusChangeListener {
    public final byte colorMode;
    public final TextView textView;

    public FocusTextColorListener(TextView textView, byte colorMode) {
        this.colorMode = colorMode;
        this.textView = textView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        byte colorModeIndex = colorMode;
        TextView targetTextView = textView;

        // Modes 0, 1, 3 and 6 behave identically (black when focused, white when not). Modes 2 and
        // 5 share one parsed hex colour on blur, and mode 4 uses another.
        switch (colorModeIndex) {
            case 0:
                if (hasFocus) {
                    // -16777216 is the ARGB value 0xFF000000, opaque black, and -1 is 0xFFFFFFFF,
                    // opaque white.
                    targetTextView.setTextColor(-16777216);
                } else {
                    targetTextView.setTextColor(-1);
                }
                break;

            case 1:
                if (hasFocus) {
                    targetTextView.setTextColor(-16777216);
                } else {
                    targetTextView.setTextColor(-1);
                }
                break;

            case 2:
                if (hasFocus) {
                    targetTextView.setTextColor(-16777216);
                } else {
                    targetTextView.setTextColor(Color.parseColor("#4CAF50"));
                }
                break;

            case 3:
                if (hasFocus) {
                    targetTextView.setTextColor(-16777216);
                } else {
                    targetTextView.setTextColor(-1);
                }
                break;

            case 4:
                if (hasFocus) {
                    targetTextView.setTextColor(-16777216);
                } else {
                    targetTextView.setTextColor(Color.parseColor("#FF5252"));
                }
                break;

            case 5:
                if (hasFocus) {
                    targetTextView.setTextColor(-16777216);
                } else {
                    targetTextView.setTextColor(Color.parseColor("#4CAF50"));
                }
                break;

            case 6:
                if (hasFocus) {
                    targetTextView.setTextColor(-16777216);
                } else {
                    targetTextView.setTextColor(-1);
                }
                break;

            case 7:
                // The same black-or-white choice, applied as a drawable tint instead of a text
                // colour.
                int tintColor1 = hasFocus ? -16777216 : -1;
                Drawable[] compoundDrawables1 = targetTextView.getCompoundDrawablesRelative();

                // getCompoundDrawablesRelative returns start, top, end and bottom in that order,
                // so index 2 is the end drawable; in a right-to-left layout that is the left one.
                int rightIndex = 2;
                Drawable endDrawable = compoundDrawables1[rightIndex];

                // A TextView without an end drawable is left unchanged.
                if (endDrawable != null) {
                    endDrawable.setTint(tintColor1);
                    break;
                }
                break;

            // Tints the same way as mode 7, so any mode above 7 or below 0 also tints the end
            // drawable.
            default:
                int tintColor2 = hasFocus ? -16777216 : -1;
                Drawable[] compoundDrawables2 = targetTextView.getCompoundDrawablesRelative();

                int endIndex = 2;
                Drawable drawable2 = compoundDrawables2[endIndex];
                if (drawable2 != null) {
                    drawable2.setTint(tintColor2);
                    break;
                }
                break;
        }
    }
}
