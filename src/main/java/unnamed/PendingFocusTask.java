package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.football.FootballSearchRecyclerView;

/**
 * Posted by FootballSearchRecyclerView.schedulePendingFocus, selected by kind: 21 hands the focus
 * parked on the list to the pending item once that item is laid out and fully visible. An empty
 * adapter or a position past its end drops the move and tells onPendingFocusInvalid; while
 * focusSessionActive answers false the move is dropped. A click queued during the wait whose key
 * is already released is performed on the item. Until the item is ready it waits for the next
 * scroll or layout (FocusScrollListener schedules again).
 */
public final class PendingFocusTask implements Runnable {
    public final FootballSearchRecyclerView list;
    public final byte kind;

    public PendingFocusTask(FootballSearchRecyclerView list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 21:
                giveFocus();
                return;
            default:
                throw new IllegalArgumentException("PendingFocusTask kind " + this.kind);
        }
    }

    private void giveFocus() {
        FootballSearchRecyclerView list = this.list;
        list.focusScheduled = false;
        Integer pending = list.pendingFocusPosition;
        if (pending == null) {
            return;
        }
        if (!Boolean.TRUE.equals(list.focusSessionActive.invoke())) {
            list.clearPendingFocus();
            return;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int position = pending.intValue();
        if (position < 0 || position >= itemCount) {
            list.clearPendingFocus();
            Callback invalid = list.onPendingFocusInvalid;
            if (invalid != null) {
                invalid.invoke();
            }
            return;
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        View item = holder != null ? holder.itemView : null;
        if (item == null || !list.isFullyVisible(item) || !item.requestFocus()) {
            return;
        }
        list.lastFocusedPosition = position;
        list.clearPendingFocus();
        Integer click = list.clickPendingPosition;
        if (click != null && click.intValue() == position
                && !list.heldKeyCodes.contains(23) && !list.heldKeyCodes.contains(66)) {
            list.clickPendingPosition = null;
            item.performClick();
        }
    }
}
