/*
 * Exercises the launcher's PIN lock and parental control under Robolectric, through
 * SettingsActivity's security screens, MainActivity's app tiles, PinLockActivity and
 * SolnezoAccessibilityService. Tests write state straight into solnezo_prefs (PIN, locked
 * packages, fail count, lockout end, last success time, time window) with commit(), then drive
 * views and read back preferences, toasts, dialogs and started activities. Home tiles are found by
 * laying out the main grid at 1920x1080 and matching each tile's AppInfo tag, and PIN dialogs are
 * answered by setting four NumberPickers and clicking confirm. Launches are read from
 * Robolectric's queue of started activities, so drain() empties it after setup and before the
 * first check.
 */
package com.solnezo.launcher

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.CheckBox
import android.widget.NumberPicker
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SecurityTest {
    @After
    fun drainHome() = drainHomeWork()

    /**
     * Getters, so each use reads the current test's application and its preferences file.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    private fun install(pkg: String, label: String) = installApp(pkg, label, Intent.CATEGORY_LEANBACK_LAUNCHER)

    private fun settle(until: () -> Boolean = { false }) {
        // Runs up to 40 rounds of 100 ms looper time and a 30 ms sleep; until is first asked on
        // the 21st round, so at least 2.1 s of looper time pass, and with the default condition
        // all 40 rounds run.
        for (step in 0 until 40) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (step >= 20 && until()) return
            Thread.sleep(30)
        }
    }

    /**
     * settle() is called with its default condition, so all 40 rounds run before the activity is
     * returned.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun settings(category: String): SettingsActivity =
        Robolectric.buildActivity(SettingsActivity::class.java, Intent(app, SettingsActivity::class.java).putExtra("category", category))
            .setup().get().also { ShadowLooper.idleMainLooper() }

    private fun tile(activity: MainActivity, pkg: String): View {
        val grid = activity.mainVerticalGrid
        // A layout pass is forced so the nested RecyclerViews have child views to search.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1920, 1080)
        for (row in 0 until grid.childCount) {
            // Rows without a categoryRecyclerView are skipped; a tile matches when its tag is an
            // AppInfo whose packageName text equals pkg.
            val apps = grid.getChildAt(row).findViewById<RecyclerView>(R.id.categoryRecyclerView) ?: continue
            for (i in 0 until apps.childCount) {
                val view = apps.getChildAt(i)
                if ((view.tag as? AppInfo)?.packageName?.toString() == pkg) return view
            }
        }
        throw AssertionError("no tile for $pkg")
    }

    private fun pick(root: View, pin: String) {
        // Digit i of pin goes into picker i, so 0407 sets np1 to np4 to 0, 4, 0 and 7; a pin
        // shorter than four characters throws.
        listOf(R.id.np1, R.id.np2, R.id.np3, R.id.np4).forEachIndexed { i, id ->
            root.findViewById<NumberPicker>(id).value = pin[i].digitToInt()
        }
    }

    /** Enters [pin] in the PIN dialog that is showing and confirms it. */
    private fun enter(pin: String) {
        // The latest dialog is used; a wrong PIN leaves it showing, so repeated calls answer the
        // same dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        pick(dialog.window!!.decorView, pin)
        dialog.findViewById<Button>(R.id.btnConfirm).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun launched(pkg: String): Boolean {
        val shadowApp = shadowOf(app)
        // Pops started activities until one is from pkg or the queue is empty; starts queued after
        // a match stay for later calls.
        return generateSequence { shadowApp.nextStartedActivity }.any { it.component?.packageName == pkg }
    }

    /**
     * Pops every recorded start, so launched() sees only starts made after this call.
     */
    private fun drain() { val s = shadowOf(app); while (s.nextStartedActivity != null) { } }

    /** A home screen with Alpha locked behind PIN 1234. */
    private fun lockedHome(): MainActivity {
        install("com.example.alpha", "Alpha")
        // commit() writes synchronously, so home() already sees the PIN and the single locked
        // package.
        prefs.edit().putBoolean("parental_control_active", true).putString("app_lock_pin", "1234")
            .putString("locked_packages", "com.example.alpha").commit()
        return home().also { drain() }
    }

    @Test
    fun parentalControlIsSwitchedOnAndAnAppLockedFromTheSecuritySettings() {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        prefs.edit().putString("app_lock_pin", "1234").commit()
        val activity = settings("security")

        // The click writes parental_control_active before the check, with no looper idle in
        // between.
        activity.findViewById<CheckBox>(R.id.cbParentalControl).performClick()
        assertTrue(prefs.getBoolean("parental_control_active", false))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txtParentalOn).visibility)

        activity.findViewById<View>(R.id.btnParentalApps).performClick()
        ShadowLooper.idleMainLooper()
        // The app list may get its adapter only after looper time passes, so settle waits for it
        // from its 21st round.
        settle { activity.findViewById<RecyclerView>(R.id.recyclerParentalApps)?.adapter != null }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerParentalApps)
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1920, 1080)
        // Cards are matched by their txtAppName text; first throws if no laid-out card shows
        // Alpha.
        val alphaCard = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.txtAppName).text == "Alpha" }
        alphaCard.performClick()

        // After one click only Alpha is locked, so locked_packages is the bare package name.
        assertEquals("com.example.alpha", prefs.getString("locked_packages", null))
        assertEquals(View.VISIBLE, alphaCard.findViewById<View>(R.id.imgLockStatus).visibility)
    }

    @Test
    fun aLockedAppIsRefusedWithAWrongPinAndLaunchedWithTheRightOne() {
        val activity = lockedHome()

        tile(activity, "com.example.alpha").performClick()
        // A wrong PIN keeps the dialog open, shows the pin_wrong toast and raises pin_fail_count
        // to 1.
        enter("1111")
        assertFalse(launched("com.example.alpha"))
        assertEquals(app.getString(R.string.pin_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(1, prefs.getInt("pin_fail_count", 0))

        enter("1234")
        assertTrue(launched("com.example.alpha"))
        // The default -1 means the count must be stored as 0, not removed.
        assertEquals(0, prefs.getInt("pin_fail_count", -1))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPinSetInTheSettingsIsTheOneTheHomeScreenAccepts() {
        install("com.example.alpha", "Alpha")
        prefs.edit().putBoolean("parental_control_active", true).putString("locked_packages", "com.example.alpha").commit()
        val settingsActivity = settings("security")
        settingsActivity.findViewById<View>(R.id.btnPinSettings).performClick()
        ShadowLooper.idleMainLooper()
        // rootView lets pick find np1 to np4 anywhere in the window, not only inside
        // pinPickerContainer.
        val pinScreen = settingsActivity.findViewById<View>(R.id.pinPickerContainer).rootView
        pick(pinScreen, "0407")
        settingsActivity.findViewById<Button>(R.id.btnSavePin).performClick()

        // The test put no app_lock_pin itself, so 0407 can reach the home screen only through the
        // settings screen.
        val activity = home().also { drain() }
        tile(activity, "com.example.alpha").performClick()
        enter("0407")
        assertTrue(launched("com.example.alpha"))
    }

    @Test
    fun theRightPinIsRememberedForTwentyMinutesUnlessTheGracePeriodIsOff() {
        val activity = lockedHome()
        tile(activity, "com.example.alpha").performClick()
        enter("1234")
        assertTrue(launched("com.example.alpha"))

        // A second tap right after a success must launch with no new dialog, so the latest dialog
        // is still the first one.
        val dialog = ShadowDialog.getLatestDialog()
        tile(activity, "com.example.alpha").performClick()
        assertTrue(launched("com.example.alpha"))
        assertTrue(ShadowDialog.getLatestDialog() === dialog)

        // Twenty minutes later, or with the grace period off, the PIN is asked again.
        prefs.edit().putLong("last_pin_success_time", System.currentTimeMillis() - 21 * 60 * 1000L).commit()
        tile(activity, "com.example.alpha").performClick()
        assertFalse(launched("com.example.alpha"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // A fresh success time with pin_grace_period_enabled false must still ask, so that flag
        // alone turns the grace off.
        prefs.edit().putLong("last_pin_success_time", System.currentTimeMillis()).putBoolean("pin_grace_period_enabled", false).commit()
        tile(activity, "com.example.alpha").performClick()
        assertFalse(launched("com.example.alpha"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun tenWrongPinsLockTheEntryForFiveMinutes() {
        val activity = lockedHome()
        tile(activity, "com.example.alpha").performClick()
        val before = System.currentTimeMillis()
        // Ten wrong entries go to the same dialog; after the tenth it is closed and
        // pin_lockout_until is set.
        repeat(10) { enter("9999") }

        assertEquals(10, prefs.getInt("pin_fail_count", 0))
        val until = prefs.getLong("pin_lockout_until", 0L)
        // until must lie between before plus 300,000 ms and now plus 300,000 ms, five minutes
        // after some moment during the ten entries.
        assertTrue(until >= before + 300_000L && until <= System.currentTimeMillis() + 300_000L)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // While locked, a tap only tells how long is left.
        val dialog = ShadowDialog.getLatestDialog()
        tile(activity, "com.example.alpha").performClick()
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        // The toast formats pin_lockout_msg with 5, the full lockout in minutes, as almost none of
        // it has passed.
        assertEquals(app.getString(R.string.pin_lockout_msg, 5L), ShadowToast.getTextOfLatestToast())
        assertFalse(launched("com.example.alpha"))

        // Once the lockout has run out the PIN is asked again and the right one opens the app.
        prefs.edit().putLong("pin_lockout_until", System.currentTimeMillis() - 1).commit()
        tile(activity, "com.example.alpha").performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        enter("1234")
        assertTrue(launched("com.example.alpha"))
    }

    @Test
    fun thePinLockScreenFinishesOnTheRightPinAndSendsHomeDuringALockout() {
        prefs.edit().putString("app_lock_pin", "1234").commit()
        // A wrong PIN leaves the lock screen open and counts one failure; the right one finishes
        // it and stores the count as 0.
        val controller = Robolectric.buildActivity(PinLockActivity::class.java).setup()
        val screen = controller.get()
        pick(screen.window.decorView, "1111")
        screen.findViewById<Button>(R.id.btnConfirm).performClick()
        assertFalse(screen.isFinishing)
        assertEquals(1, prefs.getInt("pin_fail_count", 0))
        pick(screen.window.decorView, "1234")
        screen.findViewById<Button>(R.id.btnConfirm).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(0, prefs.getInt("pin_fail_count", -1))

        // With the lockout ending 120,000 ms ahead, a new lock screen finishes during setup and
        // starts an activity with CATEGORY_HOME.
        prefs.edit().putLong("pin_lockout_until", System.currentTimeMillis() + 120_000L).commit()
        val locked = Robolectric.buildActivity(PinLockActivity::class.java).setup().get()
        assertTrue(locked.isFinishing)
        val home = shadowOf(app).nextStartedActivity
        assertNotNull(home)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun anAppInFrontUnderTheAccessibilityServiceGetsThePinScreenUntilTheRightPin() {
        install("com.example.alpha", "Alpha")
        install("com.example.beta", "Beta")
        prefs.edit().putBoolean("parental_control_active", true).putString("app_lock_pin", "1234")
            .putString("locked_packages", "com.example.alpha").commit()
        // front() sends the service a window-state event for pkg and pops the activity start it
        // caused, or null.
        val service = Robolectric.setupService(SolnezoAccessibilityService::class.java)
        fun front(pkg: String): Intent? {
            service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = pkg })
            return shadowOf(app).nextStartedActivity
        }

        // Beta is not locked and starts nothing; Alpha gets PinLockActivity; the launcher's own
        // package is left alone.
        assertNull(front("com.example.beta"))
        val lock = front("com.example.alpha")!!
        assertEquals(PinLockActivity::class.java.name, lock.component?.className)
        assertNull(front(app.packageName))
        val screen = Robolectric.buildActivity(PinLockActivity::class.java, lock).setup().get()
        pick(screen.window.decorView, "1234")
        screen.findViewById<Button>(R.id.btnConfirm).performClick()
        assertTrue(screen.isFinishing)
        // After the right PIN, Alpha coming to the front again starts nothing.
        assertNull(front("com.example.alpha"))

        // Time protection: the saved window runs across midnight from an hour before now to two hours before.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // At 14:xx the window is 13:00 to 12:00 across midnight, so only 12:00 to 13:00 is outside
        // it and now falls inside; at 00:xx it is 23:00 to 22:00. Beta, though not in
        // locked_packages, then gets the lock screen.
        prefs.edit().putBoolean("tp_enabled", true).putInt("tp_start_hour", (hour + 23) % 24).putInt("tp_start_min", 0)
            .putInt("tp_end_hour", (hour + 22) % 24).putInt("tp_end_min", 0).commit()
        // The launcher's own package starts nothing while the window applies.
        assertNull(front(app.packageName))
        assertEquals(PinLockActivity::class.java.name, front("com.example.beta")?.component?.className)
    }

    @Test
    fun timeProtectionSavesTheAllowedHours() {
        // With the 24h format the hour pickers' values are saved unchanged.
        prefs.edit().putString("clock_format", "24h").commit()
        val activity = settings("security")
        activity.findViewById<View>(R.id.btnTimeProtection).performClick()
        ShadowLooper.idleMainLooper()

        activity.findViewById<CheckBox>(R.id.cbTimeProtectionActive).performClick()
        activity.findViewById<NumberPicker>(R.id.npStartHour).value = 7
        activity.findViewById<NumberPicker>(R.id.npStartMin).value = 30
        activity.findViewById<NumberPicker>(R.id.npEndHour).value = 21
        activity.findViewById<NumberPicker>(R.id.npEndMin).value = 15
        activity.findViewById<View>(R.id.btnSave).performClick()

        assertTrue(prefs.getBoolean("tp_enabled", false))
        // Each key is read with default -1, so a key left unsaved fails the comparison.
        assertEquals(listOf(7, 30, 21, 15), listOf("tp_start_hour", "tp_start_min", "tp_end_hour", "tp_end_min").map { prefs.getInt(it, -1) })
    }

    @Test
    fun twelveHourPickersAreSavedAsTwentyFourHourTimes() {
        prefs.edit().putString("clock_format", "12h").commit()
        val activity = settings("security")
        activity.findViewById<View>(R.id.btnTimeProtection).performClick()
        ShadowLooper.idleMainLooper()

        activity.findViewById<CheckBox>(R.id.cbTimeProtectionActive).performClick()
        // 12 with AmPm 0 must be saved as hour 0, and 9 with AmPm 1 as 21.
        activity.findViewById<NumberPicker>(R.id.npStartHour).value = 12
        activity.findViewById<NumberPicker>(R.id.npStartAmPm).value = 0
        activity.findViewById<NumberPicker>(R.id.npEndHour).value = 9
        activity.findViewById<NumberPicker>(R.id.npEndAmPm).value = 1
        activity.findViewById<View>(R.id.btnSave).performClick()

        assertEquals(0, prefs.getInt("tp_start_hour", -1))
        assertEquals(21, prefs.getInt("tp_end_hour", -1))
    }
}
