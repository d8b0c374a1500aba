/*
 * Flattens nested iteration: the outer iterator walks the values of ConfigRegistry.entries, each
 * of which yields an inner iterator. next returns the inner elements in order, and hasNext is true
 * while either side has more.
 */
package unnamed;

public final class NestedIterator extends BaseIterator {

    public final BaseIterator outerIterator;
    public BaseIterator innerIterator;

    public NestedIterator(MapSource source) {
        super((byte) 0);
        this.outerIterator = ((m91) ConfigRegistry.entries.values()).listIterator(0);
        this.innerIterator = gd1.j;
    }

    @Override
    public final boolean hasNext() {
        return this.innerIterator.hasNext() || this.outerIterator.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.innerIterator.hasNext()) {
            this.innerIterator = ((g91) this.outerIterator.next()).i_2();
        }
        return this.innerIterator.next();
    }
}
