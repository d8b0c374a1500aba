/*
 * Layout parameters that add one mutable ChildBehavior slot to RecyclerLayoutParams. Every
 * constructor only delegates to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class BehaviorLayoutParams
        extends RecyclerLayoutParams {

    /**
     * No constructor here sets it, so it stays null until something assigns it.
     */
    public ChildBehavior behavior;

    public BehaviorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

}
