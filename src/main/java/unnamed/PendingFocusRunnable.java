package unnamed;

import com.solnezo.launcher.football.FootballSearchRecyclerView;

/**
 * Posted by FootballSearchRecyclerView.focusPosition, selected by kind: 0 scrolls the list to the
 * parked position (unless another move replaced it meanwhile) and schedules the focus hand-over.
 */
public final class PendingFocusRunnable implements Runnable {
    public final FootballSearchRecyclerView list;
    public final int position;
    public final byte kind;

    public PendingFocusRunnable(FootballSearchRecyclerView list, int position, byte kind) {
        this.list = list;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Integer pending = this.list.pendingFocusPosition;
                if (pending == null || pending.intValue() != this.position) {
                    return;
                }
                this.list.scrollToPosition(this.position);
                this.list.schedulePendingFocus();
                return;
            }
            default:
                throw new IllegalArgumentException("PendingFocusRunnable kind " + this.kind);
        }
    }
}
