/*
 * Wraps another iterator and applies transform lazily, one element per call to next. hasNext and
 * remove go straight to the source.
 */
package unnamed;

import java.util.Iterator;

public abstract class MappingIterator implements Iterator {

    public final Iterator source;
    
    public abstract Object transform(Object raw);
    
    public MappingIterator(Iterator source) {
        // Calling getClass makes a null source fail here, at construction, rather than on first
        // use.
        source.getClass();
        this.source = source;
    }
    
    @Override
    public final boolean hasNext() {
        return source.hasNext();
    }
    
    @Override
    public final Object next() {
        return transform(source.next());
    }
    
    @Override
    public final void remove() {
        source.remove();
    }
}
