/*
 * Passes its context and list unchanged to ItemListBase and adds nothing.
 */
package unnamed;

import java.util.List;

public final class ItemListHolder extends ItemListBase {
    public ItemListHolder(Context3 context, List list) {
        super(context, list);
    }
}
