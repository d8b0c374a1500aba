/*
 * Reads theme attributes as colors and color state lists, and derives a disabled-state color for
 * an attribute. The color lookups share a one-slot attribute array, and every TypedArray is
 * recycled in a finally block, so it is released even when the method returns or throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    public static final int[] EMPTY_STATE_SET;
    /**
     * One-slot array that getThemeColorInt and getThemeColorStateList overwrite with the requested
     * attribute on each call before obtainStyledAttributes reads it.
     */
    public static final int[] TEMP_ARRAY;
    /**
     * Holds one reusable TypedValue per thread for resolving the theme's disabled alpha.
     */
    public static final ThreadLocal TL_TYPED_VALUE;
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};

    static {
        TL_TYPED_VALUE = new ThreadLocal();
        EMPTY_STATE_SET = new int[0];
        TEMP_ARRAY = new int[1];
    }

    /**
     * Only logs an error when the theme lacks the attribute at index 117 of the AppCompatTheme
     * styleable; it never throws.
     */
    public static void checkAppCompatTheme(View v, Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(StyleableIds.AppCompatTheme);
        try {
            if (!obtainStyledAttributes.hasValue(117)) {
                Log.e("ThemeUtils", "View " + v.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * A stateful color state list supplies its disabled-state color, falling back to its default
     * color. Otherwise the theme's disabledAlpha scales the plain color's alpha: alpha 255 with
     * disabledAlpha 0.5 gives round(127.5) = 128, which is then applied through withAlpha.
     */
    public static int getDisabledThemeColor(Context context, int attr) {
        ColorStateList themeColorStateList = getThemeColorStateList(context, attr);
        if (themeColorStateList != null && themeColorStateList.isStateful()) {
            return themeColorStateList.getColorForState(DISABLED_STATE_SET, themeColorStateList.getDefaultColor());
        }
        ThreadLocal threadLocal = TL_TYPED_VALUE;
        TypedValue value = (TypedValue) threadLocal.get();
        if (value == null) {
            value = new TypedValue();
            threadLocal.set(value);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        float alpha = value.getFloat();
        int themeColorInt = getThemeColorInt(context, attr);
        return ColorMath.withAlpha(themeColorInt, Math.round(alpha * Color.alpha(themeColorInt)));
    }

    /**
     * Returns 0 when the attribute does not resolve to a color.
     */
    public static int getThemeColorInt(Context context, int attr) {
        int[] tempArray = TEMP_ARRAY;
        tempArray[0] = attr;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, tempArray);
        try {
            return obtainStyledAttributes.getColor(0, 0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * A referenced color resource is tried first through loadColorStateList. If there is none, or
     * it yields null, TypedArray.getColorStateList is used, which returns null for an undefined
     * attribute.
     */
    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        int[] tempArray = TEMP_ARRAY;
        tempArray[0] = attr;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, tempArray);
        try {
            if (obtainStyledAttributes.hasValue(0)) {
                int resourceId = obtainStyledAttributes.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList loadColorStateList = ButtonStyler.loadColorStateList(context, resourceId);
                    if (loadColorStateList != null) {
                        return loadColorStateList;
                    }
                }
            }
            return obtainStyledAttributes.getColorStateList(0);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }
}
