/*
 * Robolectric tests that click MainActivity's top-bar views and then check the intent recorded as
 * started, the latest dialog, the preference file and the clock text. Each test first calls
 * start(), which creates the activity, runs its main looper and empties the queue of start-up
 * intents. Because that queue is empty, a later nextStartedActivity read sees only what the click
 * caused.
 */
package com.solnezo.launcher

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.MainMenuClickListener
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TopBarTest {
    /**
     * Runs drainHomeWork after each test, whether it passed or failed.
     */
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each access; the tests rely on the activity using this same file and these
     * keys.
     */
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty rounds of 100 ms looper time plus 20 ms real sleep give about 2 s of looper time,
        // so posted and background start-up work can finish.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val shadowApp = shadowOf(app)
        // Each read removes one recorded intent, so the loop ends once the queue is empty.
        while (shadowApp.nextStartedActivity != null) { /* start-up intents */ }
        return activity
    }

    /**
     * Casts the most recently shown alert dialog; the cast fails if none has been shown.
     */
    private fun latestDialogView(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun theSettingsButtonOpensSettingsOrFirstAsksForThePinWhenParentalControlIsOn() {
        val activity = start()
        activity.findViewById<View>(R.id.settingsButton).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // commit() writes synchronously, so the next click already sees parental control on with a
        // PIN set.
        prefs.edit().putBoolean("parental_control_active", true).putString("app_lock_pin", "1234").commit()
        activity.findViewById<View>(R.id.settingsButton).performClick()
        // With the lock on, nothing is started yet; the only other check is that a dialog is
        // showing.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theBluetoothAndWifiButtonsOpenTheSystemSettings() {
        val activity = start()
        activity.findViewById<View>(R.id.bluetoothButton).performClick()
        assertEquals("com.android.tv.settings.accessories.AccessoriesActivity", shadowOf(app).nextStartedActivity.component?.className)

        activity.findViewById<View>(R.id.wifiIcon).performClick()
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun theCityDialogSavesTheTypedCityAsTheManualLocation() {
        val activity = start()
        activity.findViewById<View>(R.id.weatherContainer).performClick()
        val dialog = latestDialogView()
        // Leading and trailing spaces are typed on purpose: the saved city is expected trimmed to
        // Berlin.
        dialog.findViewById<EditText>(R.id.editCityName).setText("  Berlin ")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        // Lets work posted by the save click run before the preferences and the activity field are
        // checked.
        ShadowLooper.idleMainLooper()

        assertEquals("Berlin", prefs.getString("manual_city", null))
        assertTrue(prefs.getBoolean("is_manual_location", false))
        assertEquals("Berlin", activity.manualCity)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theClockTogglesBetween24And12HourFormatAndTellsTheOthersClockOnly() {
        val activity = start()
        val updates = mutableListOf<Intent>()
        // Collects every local settings-updated broadcast sent from here on.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { updates.add(intent) }
        }, IntentFilter("com.solnezo.launcher.SETTINGS_UPDATED"))
        val clock = activity.findViewById<TextView>(R.id.textClock)

        clock.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("24h", prefs.getString("clock_format", null))
        // Two digits, a colon, two digits, for example 14:05.
        assertTrue(clock.text.matches(Regex("\\d{2}:\\d{2}")))
        // single() fails unless exactly one broadcast arrived, and that one must carry clock_only
        // set to true.
        assertTrue(updates.single().getBooleanExtra("clock_only", false))

        clock.performClick()
        assertEquals("12h", prefs.getString("clock_format", null))
        assertTrue(clock.text.endsWith("AM") || clock.text.endsWith("PM"))
    }

    @Test
    fun theSearchDialogOpensAWebSearchForTheQueryAndIgnoresABlankOne() {
        val activity = start()
        // The listener is called directly with a null view and the byte 2; the test then expects
        // the latest dialog to hold the search field.
        MainMenuClickListener(activity, 2.toByte()).onClick(null)
        val dialog = latestDialogView()
        val query = dialog.findViewById<EditText>(R.id.editSearchQuery)

        // A query of only spaces must start nothing and leave the dialog open.
        query.setText("   ")
        dialog.findViewById<View>(R.id.btnSearchGo).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(dialog.isShowing)

        query.setText("tv guide")
        dialog.findViewById<View>(R.id.btnSearchGo).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The space in tv guide is encoded as %20 in the query parameter.
        assertEquals("https://www.google.com/search?q=tv%20guide", started.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun afterStartTheClockShowsTheTimeInTheSavedFormatAndTheSunOrMoonStandsOnTheArc() {
        // Saved before start so the activity reads the 12h format while it sets itself up.
        prefs.edit().putString("clock_format", "12h").commit()
        val activity = start()

        val clock = activity.findViewById<TextView>(R.id.textClock)
        assertTrue(clock.text.endsWith("AM") || clock.text.endsWith("PM"))
        val icon = activity.findViewById<ImageView>(R.id.sunMoonIcon)
        assertNotNull(icon.drawable)
        assertTrue(activity.backgroundController.celestialArcView.celestialProgress in 0f..1f)
    }
}
