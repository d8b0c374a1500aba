/*
 * Extends NestedScrollCallbacks with a layoutChild hook that takes a view, five ints and an int
 * array.
 */
package unnamed;

import android.view.View;

public interface LayoutChildCallback extends NestedScrollCallbacks {
    void layoutChild(View view, int i, int i2, int i3, int i4, int i5, int[] iArr);
}
