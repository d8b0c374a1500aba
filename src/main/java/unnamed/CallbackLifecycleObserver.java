/*
 * Adds item to the shared observers list and runs the callback when the lifecycle event that
 * enters targetState arrives. On the matching exit event it removes item and runs the callback
 * again. Both the list and the callback are read from the LifecycleCallbacks holder on every
 * event. An ON_DESTROY event cancels the holder instead.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bir geri çağrı yaşam döngüsü gözlemcisini temsil eder.
 */
public final class CallbackLifecycleObserver implements LifecycleObserver {
    public final LifecycleCallbacks callbackHolder;
    public final LifecycleState targetState;
    public final Object item;

    public CallbackLifecycleObserver(LifecycleCallbacks callbackHolder, LifecycleState targetState, Object item) {
        this.callbackHolder = callbackHolder;
        this.targetState = targetState;
        this.item = item;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        Runnable callback = callbackHolder.callback;
        CopyOnWriteArrayList list = callbackHolder.observers;
        // Ordinals 2, 3 and 4 map to ON_CREATE, ON_START and ON_RESUME going up, and to
        // ON_DESTROY, ON_STOP and ON_PAUSE going down. Any other ordinal maps to null, so no event
        // matches.
        int ordinal = this.targetState.ordinal();
        // Event that moves the lifecycle up into the target state.
        LifecycleEvent requiredEvent = ordinal != 2
                ? ordinal != 3 ? ordinal != 4 ? null : LifecycleEvent.ON_RESUME : LifecycleEvent.ON_START
                : LifecycleEvent.ON_CREATE;
        if (event == requiredEvent) {
            list.add(this.item);
            callback.run();
            return;
        }
        LifecycleEvent downEvent = LifecycleEvent.ON_DESTROY;
        // Checked before the exit mapping, so for every target state ON_DESTROY only cancels the
        // holder, without touching the list or running the callback.
        if (event == downEvent) {
            callbackHolder.cancel();
            return;
        }
        // Event that moves the lifecycle down out of the target state.
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    downEvent = null;
                } else {
                    downEvent = LifecycleEvent.ON_PAUSE;
                }
            } else {
                downEvent = LifecycleEvent.ON_STOP;
            }
        }
        if (event == downEvent) {
            // Removes one occurrence of item, then runs the callback after the list has changed,
            // just as the add path does.
            list.remove(this.item);
            callback.run();
        }
    }
}
