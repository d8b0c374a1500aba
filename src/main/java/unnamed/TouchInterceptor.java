package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.football.FootballSearchRecyclerView;

/**
 * Item touch listener selected by kind: 3 is FootballSearchRecyclerView's, where a touch takes over
 * from the D-pad, so a pending focus move and a queued click are dropped. Touches are never
 * consumed.
 */
public final class TouchInterceptor implements RecyclerView.OnItemTouchListener {
    public final FootballSearchRecyclerView list;
    public final byte kind;

    public TouchInterceptor(FootballSearchRecyclerView list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        switch (this.kind) {
            case 3:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    this.list.clickPendingPosition = null;
                    this.list.clearPendingFocus();
                }
                return false;
            default:
                throw new IllegalArgumentException("TouchInterceptor kind " + this.kind);
        }
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
