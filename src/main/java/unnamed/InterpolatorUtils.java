/*
 * Shared interpolator instances, plus linear interpolation helpers for floats and ints.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolatorUtils
{
    public static final CurveInterpolator easeIn = new CurveInterpolator((byte) 1);
    public static final CurveInterpolator easeInOut = new CurveInterpolator(CurveInterpolator.DEFAULT_CURVE);
    public static final CurveInterpolator easeOut = new CurveInterpolator((byte) 0);
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public static float lerp(float start, float end, float t)
    {
        // t is not clamped, so values outside 0..1 extrapolate: start 10, end 20 and t 1.5 give
        // 25.
        return start + (end - start) * t;
    }

    public static float lerpClamped(float start, float end, float edge0, float edge1, float x)
    {
        // Maps x from edge0..edge1 onto start..end and holds the ends outside that range; with
        // edges 0 and 4, x 1 gives t 0.25.
        if(x <= edge0)
            return start;
        if(x >= edge1)
            return end;
        else
            return lerp(start, end, (x - edge0) / (edge1 - edge0));
    }

    public static int lerpInt(int start, int end, float t)
    {
        // The rounded difference is added to start: start 3, end 8 and t 0.5 give round(2.5),
        // which is 3, plus 3, so 6.
        return Math.round(t * (float)(end - start)) + start;
    }

    static
    {
        new DecelerateInterpolator();
    }
}
