package unnamed;

import androidx.core.graphics.ColorUtils;

// Colour blending; hands on to androidx.core.graphics.ColorUtils.
public final class ColorMath {
    private ColorMath() {
    }

    /** The colour fraction of the way from one colour to the other (0 gives from, 1 gives to). */
    public static int interpolate(int from, int to, float fraction) {
        return ColorUtils.blendARGB(from, to, fraction);
    }
}
