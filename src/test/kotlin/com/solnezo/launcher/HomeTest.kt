/*
 * Robolectric tests of what the home shows and launches. They cover saved order and hidden apps in
 * the rows, the top bar's category filter, launching the leanback entry or asking for the PIN, a
 * start-up app launched once, and packages that join or leave through LauncherApps callbacks. The
 * local install takes any mix of categories, so installThree gives alpha leanback only, beta
 * launcher only and gamma both. settle can stop early on a condition, which the package tests use
 * to wait for the rows to change.
 */
package com.solnezo.launcher

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class HomeTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    /**
     * With no categories the activity has no intent filter. Its component name pkg.Main is what
     * the removal test names again.
     */
    private fun install(pkg: String, label: String, vararg categories: String) {
        val pm = shadowOf(app.packageManager)
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        val component = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(component).apply { nonLocalizedLabel = label; applicationInfo = info }
        categories.forEach { pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(it) }) }
    }

    /**
     * Up to 40 steps of 100 ms virtual time. The condition is checked only from step 20 on, so at
     * least 21 advances (about 2.1 s) run before an early return, and the default condition never
     * returns early.
     */
    private fun settle(until: () -> Boolean = { false }) {
        for (step in 0 until 40) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (step >= 20 && until()) return
            Thread.sleep(30)
        }
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun rows(activity: MainActivity): List<CategoryItem2> = (activity.mainVerticalGrid.adapter as CategoryRowAdapter).items.map { it as CategoryItem2 }

    private fun labels(row: CategoryItem2) = row.apps.map { (it as AppInfo).label.toString() }

    /**
     * Forces a 1920×1080 layout and returns the first laid-out tile whose AppInfo tag has pkg, or
     * throws an AssertionError.
     */
    private fun tile(activity: MainActivity, pkg: String): View {
        val grid = activity.mainVerticalGrid
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1920, 1080)
        for (row in 0 until grid.childCount) {
            val apps = grid.getChildAt(row).findViewById<RecyclerView>(R.id.categoryRecyclerView) ?: continue
            for (i in 0 until apps.childCount) {
                val view = apps.getChildAt(i)
                if ((view.tag as? AppInfo)?.packageName?.toString() == pkg) return view
            }
        }
        throw AssertionError("no tile for $pkg")
    }

    private fun installThree() {
        install("com.example.alpha", "Alpha", Intent.CATEGORY_LEANBACK_LAUNCHER)
        install("com.example.beta", "Beta", Intent.CATEGORY_LAUNCHER)
        install("com.example.gamma", "Gamma", Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_LEANBACK_LAUNCHER)
    }

    @Test
    fun homeShowsTheInstalledAppsInFavouritesAndCategoryRowsInTheSavedOrderWithoutHiddenApps() {
        installThree()
        install("com.example.delta", "Delta", Intent.CATEGORY_LEANBACK_LAUNCHER)
        // Beta is a favourite, delta is hidden, and gamma is saved ahead of alpha.
        prefs.edit().putString("favorites", "com.example.beta").putString("hidden_apps", "com.example.delta")
            .putString("custom_app_order", "com.example.gamma,com.example.alpha").commit()

        val rows = rows(start())

        // The favourites row ends with the add button, whose label comes from R.string.btn_add.
        assertEquals(listOf("Beta", app.getString(R.string.btn_add)), labels(rows[0]))
        // The launcher's own tile, labelled "Solnezo Launcher", is filtered out; delta is absent
        // because it is hidden.
        assertEquals(listOf("Gamma", "Alpha"), labels(rows[1]).filter { it != "Solnezo Launcher" })
    }

    @Test
    fun choosingACategoryInTheTopBarShowsOnlyThatCategorysApps() {
        installThree()
        // Alpha is given category id 0 and gamma id 1, so choosing id 0 should leave only alpha.
        prefs.edit().putInt("custom_category_com.example.alpha", 0).putInt("custom_category_com.example.gamma", 1).commit()
        val activity = start()

        // The bar's child at the same index as category id 0 in activity.categories is clicked, so
        // the bar's children must follow that list's order.
        val gameIndex = activity.categories.indexOfFirst { it.id == 0 }
        (activity.categoryBar as ViewGroup).getChildAt(gameIndex).performClick()
        settle()

        assertEquals(0, activity.selectedCategoryId)
        assertEquals(listOf("Alpha"), labels(rows(activity)[1]))
    }

    @Test
    fun launchingAnAppStartsItsLeanbackEntryAndALockedAppAsksForThePinFirst() {
        installThree()
        prefs.edit().putBoolean("parental_control_active", true).putString("app_lock_pin", "1234")
            .putString("locked_packages", "com.example.alpha").commit()
        val activity = start()
        val shadowApp = shadowOf(app)
        // Drains the start-up intents, so the next checks see only what the tile clicks start.
        while (shadowApp.nextStartedActivity != null) { /* start-up intents */ }

        tile(activity, "com.example.gamma").performClick()
        val started = shadowApp.nextStartedActivity
        assertEquals("com.example.gamma", started.component?.packageName)
        // Gamma has both categories, and the intent it starts with must carry the leanback
        // launcher category.
        assertTrue(started.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER))

        tile(activity, "com.example.alpha").performClick()
        // The locked app starts nothing; the latest dialog, which is showing, asks for the PIN
        // instead.
        assertNull(shadowApp.nextStartedActivity)
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog!!.isShowing)
    }

    @Test
    fun theStartUpAppIsLaunchedOnceAfterTheFirstFocus() {
        installThree()
        prefs.edit().putString("startup_app_package", "com.example.gamma").commit()
        // The controller is kept so that pause and resume can be sent; the second resume must not
        // launch the app again.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        controller.pause().resume()
        settle()

        val shadowApp = shadowOf(app)
        // Counts gamma launches across both resumes, and the count must be exactly 1.
        val launches = generateSequence { shadowApp.nextStartedActivity }.filter { it.component?.packageName == "com.example.gamma" }.count()
        assertEquals(1, launches)
    }

    @Test
    fun anInstalledOrRemovedPackageJoinsOrLeavesTheHomeRows() {
        installThree()
        val activity = start()
        // The shadow LauncherApps lets the test send package-added and package-removed callbacks.
        val launcherApps = shadowOf(app.getSystemService(LauncherApps::class.java))

        install("com.example.omega", "Omega", Intent.CATEGORY_LEANBACK_LAUNCHER)
        launcherApps.notifyPackageAdded("com.example.omega")
        // Waits until Omega appears in row 1, after at least 21 looper steps.
        settle { "Omega" in labels(rows(activity)[1]) }
        assertTrue("Omega" in labels(rows(activity)[1]))

        // The activity and then the package are removed before the callback, so a reload no longer
        // finds Omega.
        shadowOf(app.packageManager).removeActivity(ComponentName("com.example.omega", "com.example.omega.Main"))
        shadowOf(app.packageManager).removePackage("com.example.omega")
        launcherApps.notifyPackageRemoved("com.example.omega")
        settle { "Omega" !in labels(rows(activity)[1]) }
        assertTrue("Omega" !in labels(rows(activity)[1]))
    }
}
