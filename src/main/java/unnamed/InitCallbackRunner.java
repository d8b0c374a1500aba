/*
 * Runs a snapshot of vp0 init callbacks. The list is copied at construction, so later changes to
 * the caller's list don't affect the run. Only mode 1 calls a() on each callback, in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class InitCallbackRunner implements Runnable {
    public final ArrayList callbacks;
    public final byte mode;

    public InitCallbackRunner(List list, int i, Throwable th) {
        gl1.o(list, "initCallbacks cannot be null");
        this.callbacks = new ArrayList(list);
        this.mode = (byte) i;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.callbacks;
        int size = arrayList.size();
        byte b = this.mode;
        int i = 0;
        if (b != 1) {
            while (i < size) {
                ((vp0) arrayList.get(i)).getClass();
                i++;
            }
            return;
        }
        while (i < size) {
            ((vp0) arrayList.get(i)).a();
            i++;
        }
    }
}
