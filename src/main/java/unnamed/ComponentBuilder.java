/*
 * Holds mutable building state: a counter, empty item, entry and pending lists, an
 * insertion-ordered index map, and one fresh ExtensionData handler per extension type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ComponentBuilder {
    public int counter;
    public final ArrayList items;
    public final ArrayList entries;
    public final LinkedHashMap index;
    public final ArrayList pending;
    public final ArrayList handlers;

    public ComponentBuilder(int counter) {
        this.counter = counter;
        this.items = new ArrayList();
        this.entries = new ArrayList(0);
        this.index = new LinkedHashMap(0);
        this.pending = new ArrayList(0);
        ExtensionType.Companion.getClass();
        Iterable iterable = ExtensionTypes.all();
        // The sizeOrDefault result only sets the list's initial capacity; one ExtensionData is
        // added per type in ExtensionTypes.all(), in iteration order.
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(10, iterable));
        Iterator<ExtensionType> it = iterable.iterator();
        while (it.hasNext()) {
            ((ExtensionTypeImpl) it.next()).getClass();
            arrayList.add(new ExtensionData());
        }
        this.handlers = arrayList;
    }
}
