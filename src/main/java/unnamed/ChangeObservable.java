/*
 * Broadcasts data-change events to the registered observers, casting each to xn2 and calling the
 * method for that event: a full change, a range change with or without a payload, an insertion, a
 * removal or an invalidation.
 */
package unnamed;

import android.database.Observable;

public final class ChangeObservable extends Observable {
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // The list is walked from the last index down to 0. If an observer unregisters itself
        // during its callback, only indexes already visited shift, so no remaining observer is
        // skipped.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((xn2) this.mObservers.get(size)).a();
        }
    }

    public final void notifyItemRangeChanged(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((xn2) this.mObservers.get(size)).d(i, i2);
        }
    }

    public final void notifyItemRangeChanged(int i, int i2, Object obj) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((xn2) this.mObservers.get(size)).b(i, i2, obj);
        }
    }

    public final void notifyItemRangeInserted(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((xn2) this.mObservers.get(size)).c(i, i2);
        }
    }

    public final void notifyItemRangeRemoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((xn2) this.mObservers.get(size)).e(i, i2);
        }
    }

    public final void notifyInvalidated() {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((xn2) this.mObservers.get(size)).f();
        }
    }
}
