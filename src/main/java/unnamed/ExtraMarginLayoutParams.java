/*
 * RecyclerView layout params that add an integer index and a bottom gap ratio to each child, with
 * constructors for the usual sources of layout params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraMarginLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public int index;
    public int bottomGapRatio;

    public ExtraMarginLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets index to -1; the other constructors leave both fields at
        // zero.
        this.index = -1;
        this.bottomGapRatio = 0;
    }

    public ExtraMarginLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtraMarginLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtraMarginLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
