/*
 * Four static forwarders to ContextCompat.getDrawable under different names; each gives the same
 * result for the same context and resource id.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

// Hands on to androidx.core ContextCompat.getDrawable, under the names its callers use.
public abstract class DrawableUtils {

    /**
     * A resource id that cannot be found makes the lookup throw rather than return null.
     */
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable load(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable loadDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable stateSelector(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
