/*
 * Iterator over exactly one value, which may be null; the consumed flag is set on the first next()
 * and stays set.
 */
package unnamed;

public final class SingleElementIterator extends BaseIterator {
    public SingleElementIterator(Object obj) {
        super((byte) 0);
        this.value = obj;
    }

    @Override // unnamed.BaseIterator
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override // unnamed.BaseIterator
    public final Object next() {
        // Once the value has been returned, next() calls Logger3.reportNoSuchElement and yields
        // null if that call returns.
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        Logger3.reportNoSuchElement();
        return null;
    }

    public final Object value;

    public boolean consumed;
}
