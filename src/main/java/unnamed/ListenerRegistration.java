/*
 * Pairs an observer registry with a lifecycle observer and registers that observer as soon as the
 * pair is built.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public final class ListenerRegistration {
    public final ObserverRegistry registrar;
    public LifecycleObserver listener;

    public ListenerRegistration(ObserverRegistry registrar, LifecycleObserver listener) {
        this.registrar = registrar;
        this.listener = listener;
        registrar.register(listener);
    }
}
