/*
 * Gives each child view added to the watched ViewGroup a RecyclerFocusListener tied to the
 * FolderIconLoader and the RecyclerView. Removing a child does nothing, so a removed view keeps
 * its listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final FolderIconLoader owner;
    public final RecyclerView recycler;

    public RecyclerHierarchyListener(FolderIconLoader folderIconLoader, RecyclerView recyclerView) {
        owner = folderIconLoader;
        recycler = recyclerView;
    }

    @Override
    public final void onChildViewAdded(View outer, View inner) {
        // Null children are skipped, and setOnFocusChangeListener replaces any listener the child
        // already had.
        if (inner != null) {
            inner.setOnFocusChangeListener(new RecyclerFocusListener(owner, recycler, (byte) 0));
        }
    }

    @Override
    public final void onChildViewRemoved(View outer, View inner) {
    }
}
