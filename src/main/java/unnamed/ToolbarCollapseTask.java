/*
 * Runnable that acts on a Toolbar in one of two ways. With id 0 it collapses the action view of
 * the currentItem reached through the toolbar's Q field, and does nothing when Q or that item is
 * null. Any other id calls the toolbar's m method instead.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    // Selects which of the two actions this instance performs
    public final byte id;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, byte b) {
        this.id = b;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        ExpandedItem expandedItem;
        switch (this.id) {
            case 0:
                Toolbar toolbar = this.toolbar;
                ExpandedMenuPresenter expandedMenuPresenter = toolbar.Q;
                if (expandedMenuPresenter == null) {
                    expandedItem = null;
                } else {
                    expandedItem = expandedMenuPresenter.currentItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            default:
                this.toolbar.m();
                return;
        }
    }
}
