/*
 * Immutable record of a selected item, its index, and whether that selection is pinned.
 */
package unnamed;

public final class TrackedSelection {
    public final Context2 item;
    public final int index;
    public final boolean pinned;

    public TrackedSelection(Context2 item, int index, boolean pinned) {
        this.item = item;
        this.index = index;
        this.pinned = pinned;
    }
}
