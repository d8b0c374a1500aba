/*
 * Abstract access to child views by index and to whether a view is present.
 */
package unnamed;

import android.view.View;

public abstract class ViewHost {
    public abstract View getChildView(int index);

    public abstract boolean hasView();
}
