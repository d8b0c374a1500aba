/*
 * A JUnit entry point with no assertions that runs the launcher under Robolectric and prints its
 * home rows as text. It installs three leanback apps, turns app names on, saves the first app as a
 * favourite, and starts the manifest providers before MainActivity. After idling the looper it
 * lays out the main grid at 1920×1080 and prints one line per row. Each line joins that row's
 * visible texts with " | ", and texts walks each row's views, laying out nested lists so that
 * their tiles exist.
 */
package com.solnezo.launcher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The start command's host (README, "Starting the program"): Robolectric stands in for the TV. It installs a few
 * apps in the package manager, starts MainActivity as the system starts a launcher, and prints the home rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeScreenHost {

    @Test
    fun start() {
        val apps = listOf(
            "com.example.tv.player" to "TV Player",
            "com.example.tv.music" to "Music",
            "com.example.tv.news" to "News",
        )
        // Each app is installed with both the launcher category and the leanback launcher
        // category.
        apps.forEach { (pkg, label) -> install(pkg, label, Intent.CATEGORY_LEANBACK_LAUNCHER) }
        // The tiles show their names (Settings > Appearance > Icon edit), so that the rows print as text.
        RuntimeEnvironment.getApplication().getSharedPreferences("solnezo_prefs", 0).edit()
            .putBoolean("show_app_names", true).putString("favorites", apps[0].first).commit()
        // The process starts as on a device: its manifest providers first (Firebase), then the launcher.
        startManifestProviders()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Twenty rounds of 100 ms virtual time and 50 ms of real sleep, so loading can finish
        // before the grid is read.
        repeat(20) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val grid = activity.findViewById<RecyclerView>(R.id.mainVerticalGrid)
        // Without this measure and layout the grid has no child views, and nothing would print.
        grid.measure(
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        )
        grid.layout(0, 0, 1920, 1080)
        println("Home screen rows:")
        // Each direct child of the grid is one home row.
        for (i in 0 until grid.childCount) {
            println("  " + texts(grid.getChildAt(i)).joinToString(" | "))
        }
    }

    /**
     * Registers the package and an activity named pkg.MainActivity that answers ACTION_MAIN with
     * two categories. addActivityIfNotPresent keeps an existing activity, but its label and
     * application info are set again either way.
     */
    private fun install(pkg: String, label: String, category: String) {
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        val component = ComponentName(pkg, "$pkg.MainActivity")
        pm.addActivityIfNotPresent(component).apply { nonLocalizedLabel = label; applicationInfo = app }
        listOf(Intent.CATEGORY_LAUNCHER, category).forEach {
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(it) })
        }
    }

    /**
     * Depth-first, keeps the non-blank text of every TextView that is itself VISIBLE; a parent's
     * visibility is not checked. Each nested RecyclerView is laid out again at 1920 wide and at
     * most 400 high, so its children exist; other views give nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.visibility == View.VISIBLE })
        is RecyclerView -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, 1920, view.measuredHeight)
            (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
