/*
 * Implements ResultReceiverInterface by returning whatever IBinder its public binder field holds.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy implements ResultReceiverInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
