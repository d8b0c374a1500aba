/*
 * Abstract base for a sequence with no elements. Iteration returns a new NoElementsIterator, size
 * is 0, get returns null for any index, and setItem always throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;

public abstract class EmptyIterable implements Iterable, CollectionMarker {

    @Override
    public Iterator iterator() {
        return new NoElementsIterator();
    }
    
    public Object get(int i) {
        return null;
    }
    
    public int size() {
        return 0;
    }
    
    public void setItem(int index, ListElement element) {
        throw new IllegalStateException();
    }
}
