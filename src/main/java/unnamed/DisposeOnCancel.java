/*
 * When k is called with a throwable, the held vn0 handle is disposed; j always reports false.
 */
package unnamed;

public final class DisposeOnCancel extends gf1 {
    public final vn0 disposable;

    public DisposeOnCancel(vn0 disposableHandle) {
        this.disposable = disposableHandle;
    }

    @Override
    public final boolean j() {
        return false;
    }

    @Override
    public final void k(Throwable th) {
        this.disposable.dispose();
    }
}
