/*
 * Finishes a ListBuilderBase by marking it read-only, then passes its size and backing array to
 * m91.j.
 */
package unnamed;

public final class ArrayListBuilder extends ListBuilderBase {
    public ArrayListBuilder(int i) {
        super(i);
    }

    public final dr2 build() {
        isReadOnly = true;
        return m91.j(this.size, this.array);
    }
}
