/*
 * Holds a named group's lists, index map and head/tail node links, all starting empty. It also
 * holds one StateEntry for each factory returned by StateFactories.all(), built once in the
 * constructor in that iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ItemGroup {
    public int id;
    public final String name;
    public final ArrayList children;
    public final ArrayList pending;
    public final ArrayList callbacks;
    public final ArrayList observers;
    public final ArrayList entries;
    public final LinkedHashMap indexMap;
    public final ArrayList tags;
    public final ArrayList states;
    public ItemNode head;
    public ItemNode tail;

    public ItemGroup(int id, String name) {
        // name must be non-null, or getClass() throws NullPointerException.
        name.getClass();
        this.id = id;
        this.name = name;
        children = new ArrayList(0);
        pending = new ArrayList(0);
        new ArrayList(0);
        callbacks = new ArrayList();
        observers = new ArrayList();
        entries = new ArrayList(0);
        indexMap = new LinkedHashMap(0);
        tags = new ArrayList(0);
        StateFactory.Companion.getClass();
        Iterable statesMain = StateFactories.all();
        // The destination list is sized from the factory collection, with 10 as the fallback.
        ArrayList destination = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, statesMain));
        for (StateFactory factory : (Iterable<StateFactory>) statesMain) {
            ((DefaultStateFactory) factory).getClass();
            destination.add(new StateEntry());
        }
        states = destination;
    }
}
