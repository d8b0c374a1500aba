/*
 * List node that serves as its own list, always reports itself active and returns false from h.
 */
package unnamed;

public final class EmptyListNode extends uw1 implements aa1 {
    @Override
    public final EmptyListNode getList() {
        return this;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean h() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
