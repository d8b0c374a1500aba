/*
 * Robolectric tests of editing the home: moving a tile with the D-pad in move mode, and adding
 * favourites through the plus tile. start installs three leanback apps, builds MainActivity and
 * settles. rows reads the grid adapter's data, where row 0 is favourites and row 1 holds the apps,
 * as the assertions expect. packages keeps only the test apps and the plus tile's
 * com.solnezo.add_app, so other entries do not break the order checks. tile forces a 1920×1080
 * layout and finds a tile by the AppInfo in its tag.
 */
package com.solnezo.launcher

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.CategoryItem2
import unnamed.CategoryRowAdapter
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeEditTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    private fun install(pkg: String, label: String) = installApp(pkg, label, Intent.CATEGORY_LEANBACK_LAUNCHER)

    /**
     * Twenty-five rounds of 100 ms virtual looper time and 30 ms of real sleep, so posted and
     * background work can finish.
     */
    private fun settle() {
        repeat(25) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(30) }
    }

    private fun start(): MainActivity {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        install("com.example.gamma", "Gamma")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    private fun rows(activity: MainActivity) = (activity.mainVerticalGrid.adapter as CategoryRowAdapter).items.map { it as CategoryItem2 }
    /**
     * Other packages that may sit in a row are dropped, so the lists compare only the test apps
     * and the plus tile.
     */
    private fun packages(row: CategoryItem2) = row.apps.map { (it as AppInfo).packageName.toString() }.filter { it.startsWith("com.example") || it == "com.solnezo.add_app" }

    /**
     * Only tiles laid out inside the 1920×1080 pass can be found; otherwise it throws an
     * AssertionError naming the package.
     */
    private fun tile(activity: MainActivity, pkg: String): View {
        val grid = activity.mainVerticalGrid
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1920, 1080)
        for (row in 0 until grid.childCount) {
            val apps = grid.getChildAt(row).findViewById<RecyclerView>(R.id.categoryRecyclerView) ?: continue
            for (i in 0 until apps.childCount) if ((apps.getChildAt(i).tag as? AppInfo)?.packageName?.toString() == pkg) return apps.getChildAt(i)
        }
        throw AssertionError("no tile for $pkg")
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * Sends only the ACTION_DOWN event and returns whether the view handled it.
     */
    private fun key(view: View, code: Int) = view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))

    @Test
    fun movedAppTakesItsNewPlaceWithTheDpadAndKeepsItAfterARestart() {
        // Seeds the order so that gamma starts last: alpha, beta, gamma.
        prefs.edit().putString("custom_app_order", "com.example.alpha,com.example.beta,com.example.gamma").commit()
        val activity = start()
        // The long click opens the dialog that holds the move-mode button.
        tile(activity, "com.example.gamma").performLongClick()
        dialog().findViewById<View>(R.id.btnMoveMode).performClick()
        settle()

        // The tile is looked up again rather than reused. One step left turns alpha, beta, gamma
        // into alpha, gamma, beta.
        assertTrue(key(tile(activity, "com.example.gamma"), KeyEvent.KEYCODE_DPAD_LEFT))
        settle()
        assertEquals(listOf("com.example.alpha", "com.example.gamma", "com.example.beta"), packages(rows(activity)[1]))
        // startsWith allows the saved order to carry more packages after the three test apps.
        assertTrue(prefs.getString("custom_app_order", "")!!.startsWith("com.example.alpha,com.example.gamma,com.example.beta"))

        // DPAD_CENTER ends move mode, which leaves movingApp null.
        assertTrue(key(tile(activity, "com.example.gamma"), KeyEvent.KEYCODE_DPAD_CENTER))
        assertNull(activity.movingApp)
        // A second activity built from the same preferences must show the moved order, which shows
        // the order was saved.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
        assertEquals(listOf("com.example.alpha", "com.example.gamma", "com.example.beta"), packages(rows(again)[1]))
    }

    @Test
    fun thePlusTileAddsTheChosenAppsToTheFavouritesRow() {
        // An older build stored the corner radius as a float; the plus tile is the first one bound.
        prefs.edit().putFloat("app_icon_corner_radius", 5f).commit()
        val activity = start()
        // With no favourites saved, the favourites row holds only the plus tile.
        assertEquals(listOf("com.solnezo.add_app"), packages(rows(activity)[0]))

        val plus = tile(activity, "com.solnezo.add_app")
        // The plus icon must be drawn with CENTER_INSIDE scaling.
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, plus.findViewById<ImageView>(R.id.imgAppIcon).scaleType)
        plus.performClick()
        val picker = dialog()
        val choices = picker.findViewById<RecyclerView>(R.id.folderRecyclerView)
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000×1000 layout then creates view
        // holders for the visible choices.
        choices.measure(0, 0); choices.layout(0, 0, 1000, 1000)
        // Positions whose holder was not laid out give null and are skipped; first throws if beta
        // is not among the laid-out choices.
        val betaIndex = (0 until choices.adapter!!.itemCount).first { (choices.findViewHolderForAdapterPosition(it)?.itemView?.tag as? AppInfo)?.packageName?.toString() == "com.example.beta" }
        choices.findViewHolderForAdapterPosition(betaIndex)!!.itemView.performClick()
        picker.findViewById<Button>(R.id.btnDialogSave).performClick()
        settle()

        // The favourites preference holds the chosen package as a plain string.
        assertEquals("com.example.beta", prefs.getString("favorites", ""))
        // The chosen app sits before the plus tile and, per the next check, leaves the apps row.
        assertEquals(listOf("com.example.beta", "com.solnezo.add_app"), packages(rows(activity)[0]))
        assertTrue("com.example.beta" !in packages(rows(activity)[1]))
    }
}
