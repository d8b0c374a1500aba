package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.football.FootballSearchRecyclerView;

/**
 * Scroll listener of FootballSearchRecyclerView: after each scroll step or layout pass, and when
 * scrolling stops, it tries again to give a pending focus position to its item.
 */
public final class FocusScrollListener extends RecyclerView.OnScrollListener {
    public final FootballSearchRecyclerView list;

    public FocusScrollListener(FootballSearchRecyclerView list) {
        this.list = list;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.list.schedulePendingFocus();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.list.schedulePendingFocus();
        }
    }
}
