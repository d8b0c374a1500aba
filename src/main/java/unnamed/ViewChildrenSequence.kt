/*
 * Yields the view itself, then its direct children when it is a ViewGroup; grandchildren are not
 * visited.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class ViewChildrenSequence(private val view: View) : Sequence<View> {
    override fun iterator(): Iterator<View> = sequence {
        yield(view)
        (view as? ViewGroup)?.children?.let { yieldAll(it) }
    }.iterator()
}
