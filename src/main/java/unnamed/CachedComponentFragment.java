/*
 * Fragment-side wrapper that builds its ResultHandler once through j.a and reuses it on later
 * calls.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.d;
import androidx.fragment.app.j;
import androidx.fragment.app.r;

public final class CachedComponentFragment extends d {
    public boolean requiresSetup;
    public boolean initialized;
    public ResultHandler cachedComponent;

    public final ResultHandler getOrCreateComponent(Context context) {
        // The initialized flag, not a null check, guards the cache, so a null result is kept too.
        // requiresSetup must be set before the first call, because later changes are ignored.
        if (this.initialized) {
            return this.cachedComponent;
        }
        r operation = this.a;
        ResultHandler component = j.a(context, operation.c, operation.a == 2, this.requiresSetup);
        this.cachedComponent = component;
        this.initialized = true;
        return component;
    }

    public CachedComponentFragment(r operation, ComponentOwner componentOwner) {
        super(operation, componentOwner);
    }
}
