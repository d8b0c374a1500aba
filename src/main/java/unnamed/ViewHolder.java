/*
 * MediaSearcher subclass that adds one mutable View field; its constructor only forwards both
 * arguments.
 */
package unnamed;

import android.view.View;

public final class ViewHolder extends MediaSearcher {
    public View view;

    public ViewHolder(Object obj, byte b) {
        super(obj, b);
    }
}
