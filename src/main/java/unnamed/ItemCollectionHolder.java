/*
 * Pairs an ItemSource with its own list of items and returns that list from getItems. Adding or
 * removing items in the caller's list afterwards does not change it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ItemCollectionHolder extends BaseItemCollection {
    public final ItemSource source;
    public final ArrayList items;

    public ItemCollectionHolder(ItemSource source, ArrayList items) {
        this.source = source;
        ArrayList arrayList = new ArrayList<>();
        this.items = arrayList;
        arrayList.addAll(items);
    }

    @Override // unnamed.BaseItemCollection
    public final Collection getItems() {
        return this.items;
    }
}
