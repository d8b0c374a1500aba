package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Kind 1: while a home row scrolls sideways, its update (a no-argument function) runs again on every step. */
public final class RowScrollListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final byte kind;

    public RowScrollListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ((kotlin.jvm.functions.Function0) this.target).invoke();
    }
}
