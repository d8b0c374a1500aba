/*
 * Routes a LoadResult to its consumers. Type 0 forwards one result to an AppContainer2; any other
 * type delivers it to every callback registered in CallbackRegistry under the target string key.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements ResultCallback {
    public final byte type;
    public final Object target;

    public CallbackDispatcher(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                LoadResult loadResult = (LoadResult) obj;
                if (loadResult == null) {
                    // A null result becomes LoadResult(-3), so onLoadResult never receives null.
                    loadResult = new LoadResult(-3);
                }
                ((AppContainer2) this.target).onLoadResult(loadResult);
                return;
            default:
                int i = 0;
                LoadResult loadResult2 = (LoadResult) obj;
                Object lock = CallbackRegistry.lock;
                ArrayList arrayList;
                synchronized (lock) {
                    CallbackMap callbackMap = CallbackRegistry.pendingCallbacks;
                    // The list is read and removed under the same lock, so each registered list
                    // fires at most once. A key that is unknown or has already fired returns
                    // quietly.
                    arrayList = (ArrayList) callbackMap.get((String) this.target);
                    if (arrayList == null) {
                        return;
                    }
                    callbackMap.remove((String) this.target);
                }
                // Callbacks are invoked outside the lock
                while (i < arrayList.size()) {
                    ((ResultCallback) arrayList.get(i)).accept(loadResult2);
                    i++;
                }
                return;
        }
    }
}
