package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Kind 3: posted by CategoryLayoutManager once its scroll is idle; tells the listener that the list has settled. */
public final class ScrollSettledRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ScrollSettledRunnable(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((CategoryListener) this.first).onScrollSettled((RecyclerView) this.second);
    }
}
