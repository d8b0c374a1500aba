/*
 * Tells a GridLayoutManager how many spans each adapter position takes. The final position gets 4
 * when the AppListAdapter's app count leaves a remainder of one after division by four, and every
 * other position gets 1. All three mode branches run the same test, so mode does not change the
 * result.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final byte mode;
    public final RecyclerView recyclerView;

    public GridSpanLookup(RecyclerView recyclerView, byte mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getSpanSize(int position) {
        byte mode = this.mode;
        AppListAdapter appAdapter = null;
        RecyclerView recyclerView = this.recyclerView;
        int span = 1;
        // a last item left alone in its row of four spans the whole row
        switch (mode) {
            case 0:
                {
                    // The adapter is read again on every call, so replacing or refilling the
                    // adapter changes the result without rebuilding this lookup.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof AppListAdapter) {
                        appAdapter = (AppListAdapter) adapter;
                    }
                    // With 9 apps, 9 % 4 == 1, so position 8 gets 4 and positions 0 to 7 get 1.
                    // With 8 apps every position gets 1. A null adapter, or one that is not an
                    // AppListAdapter, also gives 1.
                    return appAdapter != null && position == appAdapter.apps.size() - 1 && appAdapter.apps.size() % 4 == 1 ? 4 : span;
                }
            case 1:
                {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof AppListAdapter) {
                        appAdapter = (AppListAdapter) adapter;
                    }
                    return appAdapter != null && position == appAdapter.apps.size() - 1 && appAdapter.apps.size() % 4 == 1 ? 4 : span;
                }
            default:
                {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof AppListAdapter) {
                        appAdapter = (AppListAdapter) adapter;
                    }
                    return appAdapter != null && position == appAdapter.apps.size() - 1 && appAdapter.apps.size() % 4 == 1 ? 4 : span;
                }
        }
    }
}
