/*
 * Checks standby on the home screen: a broadcast, or a timeout stored in the shared preferences,
 * makes the home content transparent, and a key press makes it opaque again. Each test starts
 * MainActivity through start(), which runs the main looper in short steps so the activity's posted
 * loading has finished. It then reads the alpha of the content view found by content(), and
 * drainHomeWork runs after each test.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StandbyTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty rounds of 100 ms of looper time, each with a 20 ms real sleep, let worker threads
        // post back and that posted work run; the looper clock moves about 2 s in all.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        return activity
    }

    /** The home screen's content: the view of mainLayout that holds the app rows. */
    private fun content(activity: MainActivity): View {
        var view: View = activity.mainVerticalGrid
        // Climbs from the grid through its parents to the one view whose parent is mainLayout; a
        // parent chain that never reached mainLayout would fail on the cast once it hit a non-View
        // parent.
        while (view.parent !== activity.mainLayout) view = view.parent as View
        return view
    }

    private fun key(activity: MainActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
    }

    @Test
    fun theAiToolsStandbyBroadcastHidesTheHomeScreenAndClosesSettingsUntilAKeyIsPressed() {
        val activity = start()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        // SystemToolAction (AI tool ENTER_STANDBY) sends it with Context.sendBroadcast.
        app.sendBroadcast(Intent("com.solnezo.launcher.ACTION_ENTER_STANDBY"))
        // Runs the receivers that the broadcast queued on the main looper, without moving the
        // clock.
        ShadowLooper.idleMainLooper()

        assertTrue(settings.isFinishing)
        assertEquals(0f, content(activity).alpha)
        key(activity)
        assertEquals(1f, content(activity).alpha)
    }

    @Test
    fun theStandbyTimeoutEntersStandbyAfterThatManyMinutesWithoutAKey() {
        // commit writes the timeout before the activity reads it on start; 2 minutes is 120 s of
        // idle time.
        app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).edit().putInt("standby_timeout", 2).commit()
        val activity = start()
        // The key press starts the idle count from this point of the looper clock.
        key(activity)

        // 119 s after the key the home is still shown; 2 s more (121 s in all) passes the 120 s
        // timeout.
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS)
        assertEquals(1f, content(activity).alpha)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(0f, content(activity).alpha)
    }
}
