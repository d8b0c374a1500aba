/*
 * Layout parameters that add anchor ints, a flags int, an ActionsConfig and an int array of helper
 * references to RecyclerLayoutParams. Each constructor only forwards to the matching superclass
 * constructor, so the added fields start at Java defaults: 0 for ints and null for references.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ConstraintLayoutParams extends RecyclerLayoutParams {
    public int baselineAnchor;
    public int bottomAnchor;
    public ActionsConfig constraintInfo;
    public int constraintFlags;
    public int[] helperReferences;
    public int leftAnchor;
    public int rightAnchor;
    public int topAnchor;

    public ConstraintLayoutParams(int width, int height) {
        super(width, height);
    }

    public ConstraintLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ConstraintLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ConstraintLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public ConstraintLayoutParams(RecyclerLayoutParams recyclerLayoutParams) {
        super(recyclerLayoutParams);
    }
}
