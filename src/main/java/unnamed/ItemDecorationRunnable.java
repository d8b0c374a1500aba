/*
 * One scroll listener class serving four targets, chosen by the mode byte given with the target.
 * Modes 0 and 3 act when scrolling goes idle: they remove this object from recyclerView.o0, then
 * call into a BrowseSupportFragment or a GridLayoutManager. Mode 1 calls PrefsEditor.invoke on
 * every scroll and on idle, and mode 2 recomputes FadeAnimator scrollbar geometry on each scroll.
 * The target must be of the type its mode casts to, or a ClassCastException follows.
 */
package unnamed;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemDecorationRunnable extends ScrollListener {
    public final byte mode;

    public final Object target;

    public ItemDecorationRunnable(final Object target, final byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 0: {
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so nothing happens until scrolling has
                // fully stopped.
                if (newState == 0) {
                    final ArrayList list = recyclerView.o0;
                    if (list != null) {
                        list.remove(this);
                    }
                    final BrowseSupportFragment owner = (BrowseSupportFragment) this.target;
                    if (!owner.W) {
                        owner.s();
                    }
                }
                break;
            }
            case 1: {
                if (newState == 0) {
                    ((PrefsEditor)this.target).invoke();
                }
                break;
            }
            case 3: {
                final GridLayoutManager layoutManager = (GridLayoutManager)this.target;
                if (newState == 0) {
                    final RecyclerView recyclerView2 = layoutManager.r;
                    final ArrayList list2 = recyclerView2.o0;
                    if (list2 != null) {
                        list2.remove(this);
                    }
                    layoutManager.C0();
                }
                break;
            }
        }
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // Only modes 1 and 2 react to scroll deltas; modes 0 and 3 act only in the idle callback
        // above.
        int n = this.mode;
        Object target = this.target;
        switch (n) {
            case 1: {
                ((PrefsEditor)target).invoke();
                break;
            }
            case 2: {
                final FadeAnimator va = (FadeAnimator) target;
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                int minScrollbarLength = va.minScrollbarLength;
                int verticalScrollRange = va.recyclerView.computeVerticalScrollRange();
                int verticalRange = va.recyclerViewHeight;
                // A vertical bar is needed only when the content is taller than the visible height
                // and that height is at least minScrollbarLength; the horizontal test mirrors
                // this.
                va.needVerticalScrollbar = (verticalScrollRange - verticalRange > 0 && verticalRange >= minScrollbarLength);
                int horizontalScrollRange = va.recyclerView.computeHorizontalScrollRange();
                int horizontalRange = va.recyclerViewWidth;
                boolean isNeedHorizontalScrollbar = (horizontalScrollRange - horizontalRange > 0 && horizontalRange >= minScrollbarLength);
                va.needHorizontalScrollbar = isNeedHorizontalScrollbar;
                boolean isNeedVerticalScrollbar = va.needVerticalScrollbar;
                // With neither bar needed, the animator is put back to state 0 unless it is
                // already there.
                if (!isNeedVerticalScrollbar && !isNeedHorizontalScrollbar) {
                    if (va.state != 0) {
                        va.setState(0);
                    }
                } else {
                    if (isNeedVerticalScrollbar) {
                        // The thumb maps the middle of the viewport onto the track. Example:
                        // height 1000, range 4000, offsetY 600 give middle 1100, center 1100 *
                        // 1000 / 4000 = 275 and height min(1000, 1000 * 1000 / 4000) = 250.
                        float middleScreenPos = (float)verticalRange / 2.0f + (float)offsetY;
                        va.verticalThumbCenterY = (int)(middleScreenPos * verticalRange / verticalScrollRange);
                        va.verticalThumbHeight = Math.min(verticalRange, verticalRange * verticalRange / verticalScrollRange);
                    }
                    if (va.needHorizontalScrollbar) {
                        float middleScreenPos = (float)horizontalRange / 2.0f + (float)offsetX;
                        va.horizontalThumbCenterX = (int)(middleScreenPos * horizontalRange / horizontalScrollRange);
                        va.horizontalThumbWidth = Math.min(horizontalRange, horizontalRange * horizontalRange / horizontalScrollRange);
                    }

                    // Only states 0 and 1 are moved to 1; any other state is left as it is.
                    byte currentState = va.state;
                    if (currentState == 0 || currentState == 1) {
                        va.setState(1);
                    }
                }
                break;
            }
        }
    }
}
