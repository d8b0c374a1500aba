/*
 * Covers SettingsActivity and its fragments under Robolectric: categories picked by launch extras,
 * language, clock and temperature choices, premium gates, appearance and tool slots, backup export
 * and import, the about page and the ways the screen closes. Each test builds the activity through
 * controller(), which turns String and Boolean pairs into intent extras and idles the main looper
 * after setup, then clicks views by id and reads the fragment in settingsContainer, the
 * solnezo_prefs values, toasts, dialogs and started activities. Some tests also build MainActivity
 * to see a change reach the home tiles, and one listens on LocalBroadcastManager for
 * SETTINGS_UPDATED.
 */
package com.solnezo.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    private fun controller(vararg extras: Pair<String, Any>): ActivityController<SettingsActivity> {
        val intent = Intent(app, SettingsActivity::class.java)
        // Only String and Boolean values are put; a value of any other type matches no branch and
        // is left out of the intent.
        extras.forEach { (k, v) -> when (v) { is String -> intent.putExtra(k, v); is Boolean -> intent.putExtra(k, v) } }
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().also { ShadowLooper.idleMainLooper() }
    }

    private fun open(vararg extras: Pair<String, Any>): SettingsActivity = controller(*extras).get()

    /**
     * The fragment currently in settingsContainer, or null when none is attached.
     */
    private fun shown(activity: SettingsActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.settingsContainer)

    private fun click(activity: SettingsActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun dialogButton(text: String): Button {
        // Depth-first search of the latest dialog's view tree for the first Button whose text
        // equals text exactly; the final !! fails the test when none matches.
        fun find(v: View): Button? = when {
            v is Button && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    private fun install(pkg: String, label: String) = installApp(pkg, label, Intent.CATEGORY_LEANBACK_LAUNCHER)

    /**
     * Thirty rounds of 100 ms looper time plus a 30 ms sleep, 3 s of looper time, with no early
     * exit.
     */
    private fun settle() {
        for (step in 0 until 30) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
    }

    private fun homeTile(home: MainActivity, pkg: String): View {
        val grid = home.mainVerticalGrid
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1920, 1080)
        for (row in 0 until grid.childCount) {
            val apps = grid.getChildAt(row).findViewById<RecyclerView>(R.id.categoryRecyclerView) ?: continue
            // Unlike the grid, each row's RecyclerView is also measured and laid out at 1920x400
            // so its tiles exist as children before the search.
            apps.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
            apps.layout(0, 0, 1920, 400)
            for (i in 0 until apps.childCount) {
                val view = apps.getChildAt(i)
                if ((view.tag as? AppInfo)?.packageName?.toString() == pkg) return view
            }
        }
        throw AssertionError("no tile for $pkg")
    }

    // Job 52: general settings.
    @Test
    fun choosingALanguageSavesItAndTheSettingsScreenComesBackInThatLanguage() {
        val controller = controller()
        // With no extras the screen opens on GeneralSettingsFragment.
        assertTrue(shown(controller.get()) is GeneralSettingsFragment)

        click(controller.get(), R.id.btnChangeLanguage)
        dialogButton("Deutsch").performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("de", prefs.getString("app_language", null))
        // controller.get() is read again after choosing Deutsch and must report the de locale, so
        // the controller now holds an activity in that language.
        val recreated = controller.get()
        assertEquals("de", recreated.resources.configuration.locales[0].language)
    }

    @Test
    fun anExplicitClockFormatFollowsTheNewLanguageAndTheTemperatureUnitIsSaved() {
        prefs.edit().putString("clock_format", "12h").commit()
        val activity = open()

        click(activity, R.id.btnChangeLanguage)
        dialogButton("Türkçe").performClick()
        ShadowLooper.idleMainLooper()
        // Picking Türkçe turns a saved 12h into 24h, so an explicit format is replaced when the
        // language changes.
        assertEquals("24h", prefs.getString("clock_format", null))

        val again = open()
        click(again, R.id.btnTempUnit)
        // The Fahrenheit button is found by the activity's own string, so the lookup works in
        // whichever language is active.
        dialogButton(again.getString(R.string.temp_unit_fahrenheit)).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("fahrenheit", prefs.getString("temp_unit", null))
    }

    @Test
    fun unpaidWeatherProviderChoiceLeadsToThePremiumScreenAndTheDefaultLauncherRowOpensHomeSettings() {
        val activity = open()
        click(activity, R.id.btnWeatherProvider)
        // Without payment the weather provider button shows PremiumFragment and toasts
        // premium_needed_weather.
        assertTrue(shown(activity) is PremiumFragment)
        assertEquals(activity.getString(R.string.premium_needed_weather), ShadowToast.getTextOfLatestToast())

        val general = open()
        click(general, R.id.btnSetDefaultLauncher)
        // The default launcher row starts Settings.ACTION_HOME_SETTINGS.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(general).nextStartedActivity.action)
    }

    // Job 53: appearance, with the home screen following SETTINGS_UPDATED.
    @Test
    fun showingAppNamesInIconEditShowsTheNamesOnTheHomeTiles() {
        install("com.example.alpha", "Alpha")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
        // Names start hidden, as show_app_names is unset before the switch is clicked.
        assertEquals(View.GONE, homeTile(home, "com.example.alpha").findViewById<TextView>(R.id.txtAppName).visibility)

        val settings = open("category" to "appearance")
        assertTrue(shown(settings) is AppearanceSettingsFragment)
        click(settings, R.id.btnIconEdit)
        assertTrue(shown(settings) is IconEditSettingsFragment)
        click(settings, R.id.swShowAppNames)
        // settle gives the home screen looper time to handle the change before its tiles are read.
        settle()

        assertTrue(prefs.getBoolean("show_app_names", false))
        // The tile is looked up again after the update instead of reusing the earlier view.
        val label = homeTile(home, "com.example.alpha").findViewById<TextView>(R.id.txtAppName)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Alpha", label.text.toString())
    }

    @Test
    fun unpaidStandbyTimeoutStopsAtOneMinuteAndScreenDimmingLeadsToPremium() {
        val settings = open("category" to "appearance")
        val seek = shown(settings)!!.requireView().findViewById<SeekBar>(R.id.seekStandbyTimeout)
        // Progress 1 is saved into standby_timeout; 5 is refused for an unpaid user, so the value
        // stays 1 and PremiumFragment is shown.
        seek.progress = 1
        assertEquals(1, prefs.getInt("standby_timeout", 0))
        seek.progress = 5
        ShadowLooper.idleMainLooper()
        assertEquals(1, prefs.getInt("standby_timeout", 0))
        assertTrue(shown(settings) is PremiumFragment)

        // A new screen is opened because the first now shows PremiumFragment.
        val display = open("category" to "appearance")
        click(display, R.id.btnDisplaySettings)
        assertTrue(shown(display) is DisplaySettingsFragment)
        click(display, R.id.btnScreenDimming)
        assertTrue(shown(display) is PremiumFragment)
    }

    @Test
    fun theCornerRadiusSliderSavesAndAsksTheHomeScreenForAnIconUpdate() {
        val received = mutableListOf<Intent>()
        // The receiver is registered before settings open, so every SETTINGS_UPDATED local
        // broadcast in the test lands in received.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent }
        }, IntentFilter("com.solnezo.launcher.SETTINGS_UPDATED"))
        val settings = open("category" to "appearance")
        click(settings, R.id.btnIconEdit)
        click(settings, R.id.btnCornerRadius)
        assertTrue(shown(settings) is CornerRadiusSettingsFragment)
        // Setting progress in code still calls the fragment's SeekBar listener, and the value is
        // saved after the looper runs.
        shown(settings)!!.requireView().findViewById<SeekBar>(R.id.seekCornerRadius).progress = 7
        ShadowLooper.idleMainLooper()

        assertEquals(7, prefs.getInt("app_icon_corner_radius", 0))
        // Only the last broadcast is checked, and it must carry icon_update_only set to true.
        assertTrue(received.last().getBooleanExtra("icon_update_only", false))
    }

    // Job 54: tools settings.
    @Test
    fun toolsOpenOnTheTargetSlotAndClearingASlotEmptiesIt() {
        prefs.edit().putString("toolbox_slot_2", "weather_daily").commit()
        // show_tools with target_slot opens ToolsSettingsFragment, passes the slot on as a
        // fragment argument and marks the Tools tab selected.
        val settings = open("show_tools" to true, "target_slot" to "toolbox_slot_2")
        val tools = shown(settings) as ToolsSettingsFragment
        assertEquals("toolbox_slot_2", tools.requireArguments().getString("target_slot"))
        assertTrue(settings.findViewById<View>(R.id.btnTools).isSelected)

        click(settings, R.id.btnClearSlot2)
        // Clearing stores the string none rather than removing the key.
        assertEquals("none", prefs.getString("toolbox_slot_2", null))
    }

    // Job 55: backup and restore.
    @Test
    fun aBackupExportedToAFileRestoresTheSettings() {
        prefs.edit().putString("manual_city", "Ankara").putInt("standby_timeout", 1).putBoolean("show_app_names", true).commit()
        val settings = open()
        click(settings, R.id.btnBackup)
        assertTrue(shown(settings) is BackupSettingsFragment)
        // The backup goes to a plain file in filesDir, handed over as a file Uri in the picker's
        // result.
        val file = File(app.filesDir, "backup.json")

        click(settings, R.id.btnExportBackup)
        // Export starts ACTION_CREATE_DOCUMENT for a result; receiveResult answers it with
        // RESULT_OK and the file's Uri, and the activity writes there.
        val export = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.intent.action)
        shadowOf(settings).receiveResult(export.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ShadowLooper.idleMainLooper()
        assertTrue(file.readText().contains("Ankara"))

        // Clearing and saving a different city ensures that the restored Ankara, timeout 1 and
        // shown names come from the file.
        prefs.edit().clear().putString("manual_city", "Izmir").commit()
        click(settings, R.id.btnImportBackup)
        val import = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, import.intent.action)
        shadowOf(settings).receiveResult(import.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        ShadowLooper.idleMainLooper()

        assertEquals("Ankara", prefs.getString("manual_city", null))
        assertEquals(1, prefs.getInt("standby_timeout", 0))
        assertTrue(prefs.getBoolean("show_app_names", false))
        assertEquals(settings.getString(R.string.backup_restored), ShadowToast.getTextOfLatestToast())
    }

    // Job 56: about, help, check for update.
    @Test
    fun aboutOpensPremiumHelpAndTheStoreListing() {
        val settings = open("category" to "about")
        assertTrue(shown(settings) is AboutSettingsFragment)
        assertEquals(app.getString(R.string.app_version_info, "1.1.7"), settings.findViewById<TextView>(R.id.txtVersionInfo).text.toString())
        click(settings, R.id.btnCheckUpdate)
        // Check for update opens the market details Uri for the app's own package.
        assertEquals(Uri.parse("market://details?id=" + app.packageName), shadowOf(settings).nextStartedActivity.data)

        click(settings, R.id.btnHelp)
        assertTrue(shown(settings) is HelpSettingsFragment)
        // Back leaves the help page before btnBuyPremium is clicked.
        settings.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        click(settings, R.id.btnBuyPremium)
        assertTrue(shown(settings) is PremiumFragment)
    }

    // Job 57: the settings shell.
    @Test
    fun theExtrasPickTheCategoryAndStandbyOrTheCloseButtonEndTheScreen() {
        val about = open("category" to "about")
        assertTrue(about.findViewById<View>(R.id.btnAbout).isSelected)
        // show_premium set to true opens PremiumFragment, and so does the aistudio category.
        assertTrue(shown(open("show_premium" to true)) is PremiumFragment)
        assertTrue(shown(open("category" to "aistudio")) is PremiumFragment)

        val settings = open()
        // After ACTION_SHOW_MOUSE_CONTROLS is sent locally, the last child of the row holding
        // btnAbout must be a visible Button, and clicking it finishes the screen.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.solnezo.launcher.ACTION_SHOW_MOUSE_CONTROLS"))
        ShadowLooper.idleMainLooper()
        val close = (settings.findViewById<View>(R.id.btnAbout).parent as ViewGroup).let { it.getChildAt(it.childCount - 1) as Button }
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(settings.isFinishing)

        val other = open()
        // Sent as SystemToolAction sends it (Context.sendBroadcast).
        app.sendBroadcast(Intent("com.solnezo.launcher.ACTION_ENTER_STANDBY"))
        ShadowLooper.idleMainLooper()
        // A global ACTION_ENTER_STANDBY broadcast, not a local one, must finish the screen.
        assertTrue(other.isFinishing)
    }
}
