/*
 * Grid layout manager for folders that defers to the default focus handling first. When that does
 * not handle focus, it reports true only if the window starting two rows above the focused child
 * is flush with the top padding and the child lies fully inside the parent's clip bounds.
 */
package com.solnezo.launcher

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FolderLayoutManager(spanCount: Int) : GridLayoutManager(null, spanCount) {

    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        if (super.onRequestChildFocus(parent, state, child, focused)) return true
        val position = getPosition(child)
        if (position != -1) {
            val row = position / spanCount
            // first row of the window that should show the focused child two rows below it
            val firstVisibleRow = (row - 2).let { if (it < 0) 0 else it }
            val v = findViewByPosition(firstVisibleRow * spanCount)
            if (v != null) {
                val rectView = Rect()
                getDecoratedBoundsWithMargins(v, rectView)
                if (rectView.top == parent.paddingTop) {
                    val clipBounds = parent.clipBounds
                    if (clipBounds != null) {
                        val rect = Rect()
                        getDecoratedBoundsWithMargins(child, rect)
                        // If no clip bounds are set, the method falls through and returns false.
                        return clipBounds.contains(rect)
                    }
                }
            }
        }
        return false
    }
}
