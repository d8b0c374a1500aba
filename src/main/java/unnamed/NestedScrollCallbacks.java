/*
 * Callback contract for nested scrolling from a scrolled view. It covers start and acceptance,
 * pre-scroll and scroll distances, and stop, each tagged with a scroll type.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {
    void onNestedScroll(View scrolledView, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int scrollType);

    void onNestedPreScroll(View scrolledView, int dx, int dy, int[] consumedAxes, int scrollType);

    void onNestedScrollAccepted(View childView, View scrolledView, int axes, int scrollType);

    void onStopNestedScroll(int scrollType, View scrolledView);

    boolean onStartNestedScroll(View childView, View scrolledView, int axes, int scrollType);
}
