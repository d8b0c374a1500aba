package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * On each child of the side category list: when a child loses focus, a check is posted
 * (DispatchRunnable2 kind 2) that slides the side menu out once the list as a whole has no focus,
 * so focus moving between the list's own rows keeps the menu open.
 */
public final class RecyclerFocusListener implements View.OnFocusChangeListener {
    public final FolderIconLoader owner;
    public final RecyclerView recycler;
    public final byte kind;

    public RecyclerFocusListener(FolderIconLoader owner, RecyclerView recycler, byte kind) {
        this.owner = owner;
        this.recycler = recycler;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            this.recycler.post(new DispatchRunnable2(this.recycler, this.owner, (byte) 2));
        }
    }
}
