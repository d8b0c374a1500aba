/*
 * Callbacks for a focus search that failed in a given direction and for a view that has been
 * bound.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public interface FocusListener {
    boolean onFocusSearchFailed(int direction, Rect previouslyFocusedRect);
    void onItemBound(View view);
}
