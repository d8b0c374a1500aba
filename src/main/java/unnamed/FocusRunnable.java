/*
 * Runnable that moves focus to the RecyclerView item at a fixed adapter position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solnezo.launcher.MainActivity;

public final class FocusRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public FocusRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        int i = MainActivity.INIT_MARKER;
        // RecyclerView returns null when no view holder is bound to that position, for example
        // when the item is off screen or not yet laid out. In that case nothing is focused.
        RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                itemView.requestFocus();
            }
        }
    }
}
