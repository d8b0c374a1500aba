/*
 * ContextWrapper base class that starts without a base context, plus a static check on whether a
 * context's resources are already WrappedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class WrappedContextBase extends ContextWrapper {
    public static final Object EMPTY = null;

    protected WrappedContextBase() {
        // No base context is set here, so calls that delegate to the base need one attached first.
        super(null);
    }

    public static void ensureResources(Context context) {
        if (!(context.getResources() instanceof WrappedResources)) {
            context.getResources();
            int flag = ResourceFlags.value;
        }
    }
}
