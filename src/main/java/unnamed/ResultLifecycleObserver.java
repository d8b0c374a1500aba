/*
 * Links a result callback to its lifecycle owner by key in a ResultRegistry. Reaching the started
 * state registers the callback, then delivers any result that came in while no callback was
 * listening. Stopping removes only the active callback, so results that arrive afterwards wait in
 * the registry. Destruction unregisters the key.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;

public final class ResultLifecycleObserver implements st1 {
    public final ResultRegistry registry;
    public final String key;
    public final ResultCallbackHolder callback;
    public final v5 launcher;

    public ResultLifecycleObserver(ResultRegistry registry, String key, ResultCallbackHolder callback, v5 launcher) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.launcher = launcher;
    }

    @Override
    public final void e(ut1 source, LifecycleEvent event) {
        boolean onStart = LifecycleEvent.ON_START.equals(event);
        String k = key;
        ResultRegistry reg = registry;

        if (onStart) {
            // The callback is registered before stored results are delivered, so results that
            // arrive later go straight to it.
            reg.callbacks.put(k, new RegistryEntry(launcher, callback));
            
            Bundle pendingResults = reg.pendingResults;
            HashMap unboundResults = reg.unboundResults;
            if (unboundResults.containsKey(k)) {
                Object result = unboundResults.get(k);
                // Each stored result is removed before the callback runs, so a result is delivered
                // only once. If both stores hold a result for the key, the callback runs twice.
                unboundResults.remove(k);
                callback.onActivityResult(result);
            }
            
            t5 pendingResult = (t5) pendingResults.getParcelable(k);
            if (pendingResult != null) {
                pendingResults.remove(k);
                callback.onActivityResult(launcher.c(pendingResult.f, pendingResult.g));
            }
        } else if (LifecycleEvent.ON_STOP.equals(event)) {
            reg.callbacks.remove(k);
        } else if (LifecycleEvent.ON_DESTROY.equals(event)) {
            reg.unregister(k);
        }
        // No other lifecycle event matters for this observer.
    }
}
