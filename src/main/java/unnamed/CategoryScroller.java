package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.CategoryLayoutManager;

/**
 * Hands on to androidx LinearSmoothScroller: CategoryLayoutManager's smooth scroll, which lands its target row flush
 * with the top of the list.
 */
public final class CategoryScroller extends LinearSmoothScroller {
    public final CategoryLayoutManager layoutManager;
    public final RecyclerView list;
    public final CategoryListener listener;

    public CategoryScroller(CategoryLayoutManager layoutManager, RecyclerView list, CategoryListener listener, Context context) {
        super(context);
        this.layoutManager = layoutManager;
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
