/*
 * Tests the football screens' custom views under Robolectric with native graphics. The first two
 * tests cover a shot map moved by D-pad keys and filtered by side, and a momentum bar chart. The
 * third covers a search layout whose grid list moves focus, parks it on unbound positions and
 * keeps it inside the layout. Each view is measured and laid out at a fixed size, then drawn into
 * an ARGB bitmap, and pixel colours are compared with a tolerance. Key presses are sent as down/up
 * pairs.
 */
package com.solnezo.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnezo.launcher.football.FootballSearchFocusLayout
import com.solnezo.launcher.football.FootballSearchRecyclerView
import com.solnezo.launcher.football.MomentumChartView
import com.solnezo.launcher.football.ShotMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.ChartPoint
import unnamed.MomentumPoint
import unnamed.Shot

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FootballViewsTest {

    /**
     * Uses EXACTLY specs and a layout at the origin, so width and height are fixed before drawing
     * or before pixel positions are computed.
     */
    private fun <T : View> laidOut(view: T, width: Int, height: Int): T {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return view
    }

    /**
     * The bitmap matches the laid-out size, so the view must already be laid out; a zero width
     * would make createBitmap throw.
     */
    private fun draw(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Returns whether the down event was consumed, then sends the matching up event so the view
     * sees a complete press.
     */
    private fun key(view: View, code: Int) =
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code)).also {
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }

    /**
     * Compares only red, green and blue, each within 39 either way, and ignores alpha; for
     * example, #FFD700 accepts any red from 216 up.
     */
    private fun near(expected: String, actual: Int) {
        val e = Color.parseColor(expected)
        assertTrue("pixel ${Integer.toHexString(actual)} is not $expected",
            Math.abs(Color.red(e) - Color.red(actual)) < 40 && Math.abs(Color.green(e) - Color.green(actual)) < 40 &&
                Math.abs(Color.blue(e) - Color.blue(actual)) < 40)
    }

    @Test
    fun shotMapDrawsShotsMovesTheSelectionByDpadAndFiltersBySide() {
        val view = laidOut(ShotMapView(RuntimeEnvironment.getApplication()), 1000, 600)
        val d = view.resources.displayMetrics.density
        val pad = 12f * d
        // Maps chart units 0..100 to pixels inside a 12 dp pad on each side; at density 1, x 20
        // gives 12 + 0.2 * 976 = 207.
        fun px(x: Float) = (pad + x / 100f * (1000 - 2 * pad)).toInt()
        fun py(y: Float) = (pad + y / 100f * (600 - 2 * pad)).toInt()
        // The first argument is the key looked up in playerNames, and the last value sets the dot
        // size, as the ring offset below shows.
        val goal = Shot(7, true, ChartPoint(20f, 50f), "goal", 0.5f)
        val miss = Shot(8, true, ChartPoint(60f, 50f), "miss", 0.1f)
        // An away shot at x 30 is drawn mirrored, at x 70.
        val save = Shot(9, false, ChartPoint(30f, 20f), "save", 0.2f)
        val told = mutableListOf<Pair<Shot?, String?>>()
        view.setOnShotSelectedListener { shot, name -> told.add(shot to name) }
        view.shots = listOf(goal, miss, save)
        view.playerNames = mapOf<Any?, Any?>(7 to "Ada", 8 to "Bo")
        // Once shots and names are set, applying the filter selects the first shot and reports it.
        view.applyFilter()
        assertEquals(goal to "Ada", told.last())

        key(view, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(miss to "Bo", told.last())
        // From miss at (60, 50), Up reaches the away save drawn at (70, 20); id 9 has no name, so
        // the listener gets an empty string.
        key(view, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(save to "", told.last())
        // Nothing further up: the key is not taken, so focus may leave.
        assertFalse(view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)))
        // One report from applyFilter plus two moves; the refused Up added none.
        assertEquals(3, told.size)

        var bitmap = draw(view)
        near("#FFD700", bitmap.getPixel(px(20f), py(50f)))       // goal: gold
        // A miss is drawn only as a ring, so its centre shows the dark background.
        near("#142618", bitmap.getPixel(px(60f), py(50f)))       // miss: only a ring
        near("#448AFF", bitmap.getPixel(px(70f), py(20f)))       // away save: blue, mirrored
        // Distance from the save's centre to its selection ring: a 5 dp dot plus 0.2 * 9 dp, then
        // a 4 dp gap; at density 1 that is 10.8 px.
        val ring = ((5f + 0.2f * 9f) + 4f) * d
        near("#00E676", bitmap.getPixel((px(70f) + ring).toInt(), py(20f)))  // selection ring

        // Filter 1 keeps only home shots: the away save's spot shows background, and the selection
        // resets to goal.
        view.setFilter(1)
        assertEquals(goal to "Ada", told.last())
        bitmap = draw(view)
        near("#142618", bitmap.getPixel(px(70f), py(20f)))
        near("#FFD700", bitmap.getPixel(px(20f), py(50f)))

        // Filter 2 keeps only away shots, so the selection starts on save and Right has nothing to
        // move to.
        view.setFilter(2)
        assertEquals(save to "", told.last())
        key(view, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(save to "", told.last())
        bitmap = draw(view)
        near("#142618", bitmap.getPixel(px(20f), py(50f)))
        near("#448AFF", bitmap.getPixel(px(70f), py(20f)))
    }

    @Test
    fun momentumChartDrawsSortedBarsAndWidensForExtraTime() {
        val view = laidOut(MomentumChartView(RuntimeEnvironment.getApplication()), 900, 100)
        // The points are given out of order; positive values draw red above the middle, and
        // negative values draw blue below it.
        view.setData(listOf(MomentumPoint(10, 80f), MomentumPoint(1, -50f), MomentumPoint(60, 0f)))
        var bitmap = draw(view)
        // 90-minute axis: 10 px a minute, minute 10 spans x 90..98 and rises 40 px above the middle.
        near("#FF5252", bitmap.getPixel(94, 30))
        // Minute 1 spans x 0..8, and -50 drops 25 px below the middle line at 50, so y 62 falls
        // inside that bar.
        near("#448AFF", bitmap.getPixel(4, 62))
        // Minute 60 would start at x 590, but its value of 0 paints no bar.
        assertEquals(0, Color.alpha(bitmap.getPixel(594, 40)))

        // A point at minute 120 widens the axis to 7.5 px a minute.
        view.setData(listOf(MomentumPoint(120, 50f), MomentumPoint(10, 80f)))
        // Minute 10 now starts at 9 * 7.5 = 67.5, so x 70 is red, and the old spot at x 94 is
        // empty.
        bitmap = draw(view)
        near("#FF5252", bitmap.getPixel(70, 30))
        assertEquals(0, Color.alpha(bitmap.getPixel(94, 30)))
    }

    /**
     * Adapter with a fixed number of focusable 50 px text cells, each showing its position and
     * recording clicks.
     */
    private class Cells(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val clicked = mutableListOf<Int>()
        override fun getItemCount() = count
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = TextView(parent.context).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
            }
            return object : RecyclerView.ViewHolder(cell) {}
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "$position"
            // The listener captures the position at bind time.
            holder.itemView.setOnClickListener { clicked.add(position) }
        }
    }

    @Test
    fun searchListMovesOnTheGridParksFocusAndKeepsFocusInTheLayout() {
        // Builds a layout with an input above a three-column grid of 30 cells, with a focusable
        // button below it outside the layout, so escaping focus can be observed.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val layout = FootballSearchFocusLayout(activity)
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val input = EditText(activity)
        val list = FootballSearchRecyclerView(activity)
        val cells = Cells(30)
        list.layoutManager = GridLayoutManager(activity, 3)
        list.adapter = cells
        column.addView(input, LinearLayout.LayoutParams(300, 60))
        column.addView(list, LinearLayout.LayoutParams(300, 200))
        layout.addView(column)
        val outside = Button(activity).apply { isFocusableInTouchMode = true }
        val root = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        root.addView(layout, LinearLayout.LayoutParams(300, 260))
        root.addView(outside, LinearLayout.LayoutParams(300, 60))
        activity.setContentView(root)
        var back = 0
        layout.setOnBackFromResults { back++ }
        layout.setResultsMode(true)
        layout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // Runs pending main-thread work so the list lays out and binds its first cells.
        ShadowLooper.idleMainLooper()

        // Maps the focused view back to its adapter position; throws if nothing inside the list
        // has focus.
        fun focused() = list.getChildAdapterPosition(list.findContainingItemView(list.findFocus()!!)!!)
        // Position 4 is row 1, column 1; Down adds one row of 3, giving 7, and Right gives 8, the
        // end of the row.
        assertTrue(list.findViewHolderForAdapterPosition(4)!!.itemView.requestFocus())
        key(list, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(7, focused())
        key(list, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(8, focused())
        // Last column: no wrap, the key is taken and focus stays.
        assertTrue(list.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)))
        list.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(8, focused())

        // An unbound position parks focus on the list, then hands it to the item once scrolled there;
        // positions past the end are clamped to the last one.
        list.focusPosition(99)
        // 99 is clamped to 29, and while it is pending the list itself holds focus.
        assertEquals(29, list.pendingFocusPosition)
        assertTrue(list.isFocused)
        // Running the queued and delayed tasks lets the list reach item 29, which takes focus and
        // clears the pending position.
        ShadowLooper.idleMainLooper()
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        assertNull(list.pendingFocusPosition)
        assertEquals(29, focused())
        assertEquals(29, layout.lastResultPosition)

        // Focus stays inside the layout, and leaving the results for the input is "back from results".
        input.requestFocus()
        assertEquals(1, back)
        // Down from the last row would reach the button below the layout; the layout keeps it.
        val last = list.findViewHolderForAdapterPosition(29)!!.itemView
        // A plain focus search from the last row finds the outside button, while the layout's own
        // search returns the same cell.
        assertSame(outside, FocusFinder.getInstance().findNextFocus(root, last, View.FOCUS_DOWN))
        assertSame(last, layout.focusSearch(last, View.FOCUS_DOWN))
    }
}
