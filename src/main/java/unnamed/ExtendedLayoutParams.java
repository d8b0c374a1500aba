/*
 * Layout parameters that add three flags, an anchor flag and two anchor integers to
 * BaseLayoutParams. The constructors only forward to the base, so the added fields start at false
 * or 0 until other code sets them.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends BaseLayoutParams {
    public boolean isFloating;
    public boolean isInset;
    public boolean isStretched;
    public int anchorIndex;
    public int anchorType;
    public boolean isAnchored;

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(int i, int i2) {
        super(i, i2);
    }
}
