/*
 * Keeps track of which grid row sits at the top of the list and scrolls so that this row lines up
 * with the top padding whenever focus moves outside the current window of rows.
 * `requestChildRectangleOnScreen` works out the new top row and then either jumps to it or starts
 * a `CategoryScroller`, recording the target in `pendingPosition`. While a scroll is settling or
 * running, `onRequestChildFocus` sends focus changes to that same method. Once the list is idle
 * with a target pending, `onScrollStateChanged` corrects a missed landing with a jump and posts a
 * `ScrollSettledRunnable`.
 */
package com.solnezo.launcher

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import unnamed.CategoryListener
import unnamed.CategoryScroller
import unnamed.CategoryViewHolder
import unnamed.ScrollSettledRunnable

/** A vertical six-column grid layout manager that keeps the focused row fully visible. */
class CategoryLayoutManager(val listener: CategoryListener, val viewHolder: CategoryViewHolder) : GridLayoutManager(viewHolder.recyclerView.context, 6) {

    /**
     * Index of the row assumed to be at the top of the list; it is written in
     * `requestChildRectangleOnScreen` and read in `onScrollStateChanged`.
     */
    var firstVisibleRow: Int = 0

    /**
     * Adapter position of the first item in the row targeted by the last smooth scroll, or -1 when
     * no scroll is pending; it is cleared once the list goes idle.
     */
    var pendingPosition = -1

    /**
     * Returns true when the top row changed or is misaligned and a scroll was requested. Returns
     * false when the child has no position or no height.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        val position = getPosition(child)
        if (position == -1) return false

        val rectView = Rect()
        getDecoratedBoundsWithMargins(child, rectView)
        var childHeightPx = rectView.height()
        // Rejecting a zero height also prevents division by zero when rows per screen are
        // computed.
        if (childHeightPx <= 0) return false

        val parentHeightPx = parent.height - parent.paddingTop - parent.paddingBottom
        // For example, 1000 px of content and 300 px rows give 3 rows; the value is clamped to 1
        // so that rows taller than the screen still move the window.
        var rowsPerScreen = parentHeightPx / childHeightPx
        if (rowsPerScreen < 1) rowsPerScreen = 1

        val rowNumber = position / 6

        // keep track of the first visible row
        val previousFirstVisibleRow = this.firstVisibleRow
        var firstVisibleRow = previousFirstVisibleRow
        // With the top row at 2 and 3 rows per screen, rows 2–4 are shown. Focusing row 1 makes it
        // the top row; focusing row 5 gives 5 - 3 + 1 = 3, so the focused row becomes the last row
        // shown.
        if (rowNumber < previousFirstVisibleRow) {
            firstVisibleRow = rowNumber
            this.firstVisibleRow = firstVisibleRow
        } else {
            if (rowNumber >= (previousFirstVisibleRow + rowsPerScreen)) {
                firstVisibleRow = rowNumber - rowsPerScreen + 1
                this.firstVisibleRow = firstVisibleRow
            }
        }

        // this is the view at the first fully visible row
        val v = findViewByPosition(firstVisibleRow * 6)
        val rectCurrentView = Rect()
        if (v != null) getDecoratedBoundsWithMargins(v, rectCurrentView)

        // A scroll is needed even when the window is unchanged if its top row is not laid out or
        // does not sit flush with the top padding.
        val rv = previousFirstVisibleRow != this.firstVisibleRow || v == null || rectCurrentView.top != parent.paddingTop

        if (rv) {
            val nextProposedScrollPosition = this.firstVisibleRow * 6
            if (immediate) {
                // simple teleport
                scrollToPositionWithOffset(nextProposedScrollPosition, 0)
            } else {
                // start a new smooth scroll unless the same target is already settling (scroll state 2)
                if (pendingPosition != nextProposedScrollPosition || parent.scrollState != 2) {
                    pendingPosition = nextProposedScrollPosition
                    val linearSmoothScroller: LinearSmoothScroller = CategoryScroller(this, parent, listener, parent.context)
                    linearSmoothScroller.targetPosition = nextProposedScrollPosition
                    startSmoothScroll(linearSmoothScroller)
                }
            }
        }
        return rv
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        // scroll state 2: settling
        if (parent.scrollState != 2 && !isSmoothScrolling) {
            return super.onRequestChildFocus(parent, state, child, focused)
        } else {
            // The whole child is passed in its own coordinates with `immediate` false, so the row
            // logic picks a smooth scroll.
            val rect = Rect(0, 0, child.width, child.height)
            requestChildRectangleOnScreen(parent, child, rect, false, false)
            return true
        }
    }

    override fun onScrollStateChanged(state: Int) {
        // scroll state 0: idle
        if (state == 0 && pendingPosition != -1) {
            val categoryList = viewHolder.recyclerView
            val nextProposedScrollPosition = firstVisibleRow * 6
            val zeroRowView = findViewByPosition(nextProposedScrollPosition)
            val rectCurrentView = Rect()
            if (zeroRowView != null) getDecoratedBoundsWithMargins(zeroRowView, rectCurrentView)
            // Checks whether the smooth scroll left the top row flush with the padding.
            val rv = zeroRowView == null || rectCurrentView.top != categoryList.paddingTop
            pendingPosition = -1
            if (rv) scrollToPositionWithOffset(nextProposedScrollPosition, 0) // a teleport is required if the smooth scroll did not land on the row
            categoryList.post(ScrollSettledRunnable(listener, categoryList, 3.toByte()))
        }
    }
}
