/*
 * Robolectric tests that drive the launcher's home and settings screens through real clicks, then
 * check saved preferences, started intents and the dialogs shown. Each test seeds the
 * "solnezo_prefs" file, installs leanback apps, builds MainActivity or SettingsActivity, and
 * advances the main looper before it looks at any view. Dialogs are found as ShadowDialog's latest
 * dialog. Lists are given a forced 1920×1080 layout so that their tiles exist. Launches are
 * detected by draining the shadow application's queue of started activities. The last test keeps
 * one MainActivity running while separate activities change settings, so it depends on the running
 * home reacting to those changes.
 */
package com.solnezo.launcher

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
import unnamed.LauncherPrefs
import java.util.concurrent.TimeUnit

/** The PIN title, Manage apps' confirmation, the city dialog, locked apps in folders, the home following Settings. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeAndSettingsTest {
    // One broadcast manager per test, so that earlier tests' home screens do not answer this test's settings.
    @Before
    fun freshBroadcasts() = freshLocalBroadcasts()

    @After
    fun drain() = drainHomeWork()

    /**
     * A getter rather than a stored value, because Robolectric gives each test its own application
     * object.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The tests write values here before an activity is built and read back what the app saved,
     * such as manual_city.
     */
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    /**
     * Every app installed by these tests carries the leanback launcher category.
     */
    private fun install(pkg: String, label: String) = installApp(pkg, label, Intent.CATEGORY_LEANBACK_LAUNCHER)

    /**
     * Forty rounds of 100 ms virtual looper time, each followed by 20 ms of real sleep. That is
     * about 4 s of posted delays and at least 0.8 s of wall time for work on other threads.
     */
    private fun settle() = repeat(40) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }

    /**
     * setup() runs create, start and resume, and the settle afterwards lets the home load its rows
     * before the test inspects them.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    /**
     * Turns parental control on with PIN 1234 and com.example.alpha locked; each extra pair is
     * written as a string, for example startup_app_package. commit() writes synchronously, so the
     * values are in place before the next activity reads them.
     */
    private fun locked(vararg extra: Pair<String, String>) = prefs.edit().putBoolean("parental_control_active", true)
        .putString("app_lock_pin", "1234").putString("locked_packages", "com.example.alpha")
        .apply { extra.forEach { putString(it.first, it.second) } }.commit()

    /**
     * Only the most recently created dialog is checked, and it must be showing; earlier dialogs
     * are ignored.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * Pops started-activity intents until one belongs to pkg, so later intents stay queued; when
     * nothing matches, the queue ends empty.
     */
    private fun launched(pkg: String) = generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.packageName == pkg }

    /**
     * A RecyclerView creates child views only after measure and layout, so this exact 1920×1080
     * pass is what makes getChildAt and findViewHolderForAdapterPosition return tiles.
     */
    private fun laidOut(list: RecyclerView) = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1920, 1080)
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; it
     * returns null when no view matches.
     */
    private fun labelled(root: View, text: String): View? = if (root is TextView && root.text.toString() == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { labelled(g.getChildAt(it), text) } }

    /**
     * Reads labels from the adapter's data rather than from views, so tiles that were never laid
     * out still count; the casts throw if a row or app has another type.
     */
    private fun homeLabels(home: MainActivity) =
        (home.mainVerticalGrid.adapter as CategoryRowAdapter).items.flatMap { (it as CategoryItem2).apps.map { a -> (a as AppInfo).label.toString() } }

    /**
     * Each call builds a new bare FragmentActivity. commitNow attaches the fragment synchronously,
     * so requireView works right away.
     */
    private fun hosted(fragment: Fragment): View {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    /**
     * target_package is set to beta, and the test expects SettingsActivity to show
     * AppManagementFragment in settingsContainer; the cast throws otherwise.
     */
    private fun manageApps(): AppManagementFragment {
        val intent = Intent(app, SettingsActivity::class.java).putExtra("target_package", "com.example.beta")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get().also { settle() }
        return settings.supportFragmentManager.findFragmentById(R.id.settingsContainer) as AppManagementFragment
    }

    /**
     * Clicks the app's row, then the menu entry whose text equals the given string resource, in
     * the dialog that click opened. An unknown label makes indexOfFirst return -1, so the view
     * holder is null and !! throws.
     */
    private fun manageMenu(fragment: AppManagementFragment, label: String, entry: Int) {
        val list = laidOut(fragment.recyclerView!!)
        list.findViewHolderForAdapterPosition(fragment.apps.indexOfFirst { it.label.toString() == label })!!.itemView.performClick()
        labelled(dialog().window!!.decorView, app.getString(entry))!!.performClick()
        // Runs whatever the menu click posted to the main looper before the caller inspects the
        // next dialog.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aLockedStartUpAppAsksForThePinUnderTheWarningTitle() {
        install("com.example.alpha", "Alpha")
        locked("startup_app_package" to "com.example.alpha")
        home()
        // The PIN dialog must show the parental lock warning as its title, and alpha must not have
        // been started behind it.
        assertEquals(app.getString(R.string.parental_lock_warning), dialog().findViewById<TextView>(R.id.dialog_pin_title).text.toString())
        assertFalse(launched("com.example.alpha"))
    }

    @Test
    fun uninstallInManageAppsAsksFirstAndYesOpensTheSystemUninstall() {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        manageMenu(manageApps(), "Alpha", R.string.menu_uninstall)
        val confirm = dialog()
        assertEquals("Alpha", confirm.findViewById<TextView>(R.id.confirmTitle).text.toString())
        confirm.findViewById<View>(R.id.btnConfirmYes).performClick()
        val delete = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals("package:com.example.alpha", delete.dataString)
    }

    @Test
    fun changeCityInGeneralSettingsSavesTheTypedCity() {
        // A single idle is enough here, since only the city dialog is checked and no app list
        // needs loading.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }
        settings.findViewById<View>(R.id.btnChangeCity).performClick()
        val city = dialog()
        // The city is typed in lower case, and the saved value is expected with a capital first
        // letter: "berlin" becomes "Berlin".
        city.findViewById<EditText>(R.id.editCityName).setText("berlin")
        city.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("Berlin", prefs.getString("manual_city", null))
    }

    @Test
    fun aLockedAppInsideAFolderAsksForThePin() {
        install("com.example.alpha", "Alpha")
        locked()
        // The folder is saved before the home starts, so the home's first load already shows a
        // folder tile that holds the locked app.
        LauncherPrefs(app, 2).createFolder("Games", "com.example.alpha")
        val home = home()
        // Drains the start-up intents, so that launched() later sees only what the folder clicks
        // started.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        val grid = laidOut(home.mainVerticalGrid)
        // Collects only the tiles each row has laid out, across every row that has a
        // categoryRecyclerView.
        val tiles = (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<RecyclerView>(R.id.categoryRecyclerView) }
            .flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }
        tiles.first { (it.tag as? AppInfo)?.isFolder == true }.performClick()
        val content = laidOut(dialog().findViewById(R.id.folderRecyclerView))
        // Position 0 is the folder's only app, com.example.alpha.
        content.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The latest dialog is now the PIN dialog opened from inside the folder dialog.
        assertTrue(dialog().findViewById<View>(R.id.dialog_pin_title) != null)
        assertFalse(launched("com.example.alpha"))
    }

    @Test
    fun theRunningHomeFollowsHiddenAppsTopCategoriesAndTheBackgroundChosenInSettings() {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        val home = home()
        manageMenu(manageApps(), "Beta", R.string.menu_hide)
        // Each fragment runs in its own host activity, separate from the home, so the home can
        // only learn of the change while it keeps running.
        hosted(DisplaySettingsFragment()).findViewById<View>(R.id.cbHideCategories).performClick()
        hosted(PixabayBackgroundFragment()).findViewById<View>(R.id.layoutActivatePixabay).performClick()
        // Gives the running home time to react to all three settings before the checks.
        settle()

        assertFalse("Beta" in homeLabels(home))
        assertEquals(View.GONE, home.categoryBar.visibility)
        // Drains every started service and looks for the rotation service with action ACTION_START
        // among them.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(started.any { it.component?.className == PixabayRotationService::class.java.name && it.action == "ACTION_START" })
    }
}
