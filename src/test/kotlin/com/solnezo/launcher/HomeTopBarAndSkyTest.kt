/*
 * Holds VolumeRecorder, a Robolectric shadow of AudioManager that records adjustStreamVolume calls
 * in a list shared through its companion object, and tests of the home's top bar, mic button, sun
 * and moon, standby, onboarding and notification banner. SearchHelper.sunriseMinutes and
 * sunsetMinutes are static state that some tests overwrite, so drain sets them back after every
 * test. The sunrise test runs a local HTTPS server and points the shared HTTP client at it. Its
 * finally block stops the server and restores the time zone and the client.
 */
package com.solnezo.launcher

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import unnamed.HttpClientFactory
import unnamed.SearchHelper

/** Records the volume keys the program presses (the volume panel shows through them). */
@Implements(AudioManager::class)
class VolumeRecorder : ShadowAudioManager() {
    /**
     * Each call is stored as [stream, direction, flags].
     */
    @Implementation
    override fun adjustStreamVolume(streamType: Int, direction: Int, flags: Int) {
        adjusted += listOf(streamType, direction, flags)
    }

    /**
     * The list lives in the companion object, so it is shared by every instance and is never
     * cleared here; the test therefore reads only its last entry.
     */
    companion object { val adjusted = mutableListOf<List<Int>>() }
}

/** The home's top bar, AI button, sky arc, standby, onboarding and banner title, from the home's start. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeTopBarAndSkyTest {
    @After
    fun drain() {
        drainHomeWork()
        // 360 and 1080 minutes are 06:00 and 18:00, set back after each test because the sky tests
        // change them.
        SearchHelper.sunriseMinutes = 360
        SearchHelper.sunsetMinutes = 1080
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    /**
     * Twenty rounds of 100 ms virtual time and 20 ms of real sleep before the home is returned.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        return activity
    }

    /**
     * Drains every started activity and maps each to its class name, or null when it has no
     * component.
     */
    private fun startedActivities() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    @Config(shadows = [VolumeRecorder::class])
    fun theSearchAndVolumeButtonsOpenTheSearchDialogAndTheVolumePanel() {
        val home = start()
        home.findViewById<View>(R.id.searchButton).performClick()
        assertNotNull((ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).findViewById<View>(R.id.editSearchQuery))

        home.findViewById<View>(R.id.volumeButton).performClick()
        // ADJUST_SAME leaves the level unchanged, while FLAG_SHOW_UI asks the system to show its
        // volume panel.
        assertEquals(listOf(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI), VolumeRecorder.adjusted.last())
    }

    @Test
    fun theTopBarButtonsShowAnImage() {
        val home = start()
        for (id in listOf(R.id.settingsButton, R.id.bluetoothButton, R.id.searchButton, R.id.volumeButton)) {
            val image = home.findViewById<ImageButton>(id).drawable
            // Each button's drawable must exist and have a positive intrinsic width and height.
            assertTrue(image != null && image.intrinsicWidth > 0 && image.intrinsicHeight > 0)
        }
    }

    @Test
    fun theMicButtonStandsInTheTopBarWhereItTakesFocusAndListens() {
        freshAssistant()
        val home = start()
        val mic = home.getAiButton()
        // Sharing the settings button's parent places the mic in the top bar.
        assertSame(home.findViewById<View>(R.id.settingsButton).parent, mic.parent)
        // isShown needs the mic and all its ancestors visible, and requestFocus returns true only
        // if it can take focus.
        assertTrue(mic.isShown && mic.requestFocus())

        mic.performClick()
        ShadowLooper.idleMainLooper()
        // The click must have started the latest SpeechRecognizer with the RECOGNIZE_SPEECH
        // action.
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent.action)
    }

    @Test
    fun sunriseAndSunsetFollowTheWeatherPlace() {
        // The Open-Meteo geocoder on 127.0.0.1 places the two cities; the forecast itself fails.
        val tls = LocalTls(listOf("geocoding-api.open-meteo.com", "api.open-meteo.com"))
        // Port 0 lets the system pick a free port, read back later through server.address.port.
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls.context)
        // Every /v1/search request gets one result. A query containing "Singapore" gets
        // Singapore's coordinates and any other city gets the second pair, spliced into the JSON
        // after "latitude":.
        server.createContext("/v1/search") { exchange ->
            val place = if (exchange.requestURI.query.contains("Singapore")) "1.29,\"longitude\":103.85" else "64.15,\"longitude\":-21.94"
            val body = """{"results":[{"name":"x","latitude":$place}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        tls.pointSharedClientAt(server.address.port)
        // The default time zone is saved so that finally can restore it.
        val zone = TimeZone.getDefault()
        try {
            // The TV stands in the city: its clock is the city's.
            fun sunTimes(city: String, load: () -> Unit): Pair<Int, Int> {
                TimeZone.setDefault(TimeZone.getTimeZone(if (city == "Singapore") "Asia/Singapore" else "Atlantic/Reykjavik"))
                prefs.edit().putString("manual_city", city).commit()
                // -1 marks "not loaded yet". The loop then waits up to 10 s of real time for a
                // load to replace it; on timeout, -1 is returned.
                SearchHelper.sunriseMinutes = -1
                load()
                val deadline = System.currentTimeMillis() + 10_000
                while (SearchHelper.sunriseMinutes == -1 && System.currentTimeMillis() < deadline) Thread.sleep(20)
                return SearchHelper.sunriseMinutes to SearchHelper.sunsetMinutes
            }
            lateinit var home: MainActivity
            // Reykjavik goes first because it builds the home, which the Singapore run then
            // reloads with loadWeather(true).
            val reykjavik = sunTimes("Reykjavik") { home = start() }
            val singapore = sunTimes("Singapore") { home.loadWeather(true) }

            // Near the equator the sun rises about 06:45 and sets about 19:25 all year; in Reykjavik the day is
            // hours shorter in winter and without night in summer.
            assertTrue("$singapore", singapore.first in 360..450 && singapore.second in 1110..1210)
            // The two day lengths, sunset minus sunrise, must differ by more than 30 minutes.
            assertTrue("$reykjavik", Math.abs((reykjavik.second - reykjavik.first) - (singapore.second - singapore.first)) > 30)
        } finally {
            server.stop(0)
            TimeZone.setDefault(zone)
            // A new default OkHttpClient replaces the one pointed at the local server.
            HttpClientFactory.setClient(OkHttpClient())
        }
    }

    @Test
    fun theSunShowsItsColourByDayAndTheMoonItsPhaseByNight() {
        val home = start()
        // The resource id the sun or moon icon's current drawable was created from.
        fun shown() = shadowOf(home.findViewById<ImageView>(R.id.sunMoonIcon).drawable).createdFromResId
        fun named(vararg names: String) = names.map { home.resources.getIdentifier(it, "drawable", home.packageName) }
        // getIdentifier returns 0 for an unknown name, so this checks that the listed drawables
        // exist.
        assertFalse(0 in named("sun_orange", "sun_yellow", "hilal", "yarimay", "siskinay", "ic_moon_new"))

        // A sunrise at minute 0 and sunset at 1440 make the whole day daytime, so any clock time
        // shows a sun.
        SearchHelper.sunriseMinutes = 0
        SearchHelper.sunsetMinutes = 1440
        home.backgroundController.updateSunMoonState()
        assertTrue(shown() in named("sun_orange", "sun_yellow"))

        // A sunrise at 1440 means the sun has not risen at any time of day, so the icon must be a
        // moon.
        SearchHelper.sunriseMinutes = 1440
        home.backgroundController.updateSunMoonState()
        assertTrue(shown() in named("ic_moon_new", "hilal", "yarimay", "siskinay", "dolunay"))
    }

    @Test
    fun anUntouchedHomeEntersStandbyAfterTheTimeout() {
        // With standby_timeout set to 1, the 61 virtual seconds below must be enough for standby
        // to start.
        prefs.edit().putInt("standby_timeout", 1).commit()
        val home = start()
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertTrue(home.inStandby)
    }

    @Test
    fun theHomeComingBackAfterTheStandbyTimeIsNotInStandby() {
        prefs.edit().putInt("standby_timeout", 1).commit()
        // The controller is kept so the test can pause, stop, restart and resume the same
        // activity.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Another app stays in front for longer than the standby time.
        home.pause().stop()
        // The time passes while the home is stopped, as if another app were in front.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        home.restart().resume()
        // Coming back to the front must leave the home out of standby.
        assertFalse(home.get().inStandby)
    }

    @Test
    fun theFirstStartOpensOnboardingUntilTheAppIsANotificationListener() {
        start()
        // startedActivities drains the queue, so the second check sees only what the second start
        // launched.
        assertTrue(OnboardingActivity::class.java.name in startedActivities())

        val listener = ComponentName(app, NotificationService::class.java).flattenToString()
        // Registers the app's NotificationService as an enabled notification listener, after which
        // a start must not open onboarding.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", listener)
        start()
        assertFalse(OnboardingActivity::class.java.name in startedActivities())
    }

    @Test
    fun theBannerShowsTheNotificationsTitle() {
        val home = start()
        // setPackage limits the broadcast to the app itself; the title and text travel as extras.
        home.sendBroadcast(Intent("com.solnezo.launcher.SEND_TEST_NOTIFICATION").setPackage(home.packageName)
            .putExtra("title", "Hello").putExtra("text", "From adb"))
        ShadowLooper.idleMainLooper()
        // The title view must be a direct child of the banner.
        assertSame(home.notificationBanner, home.notificationTitle.parent)
        assertEquals("Hello", home.notificationTitle.text.toString())
        assertEquals(View.VISIBLE, home.notificationBanner.visibility)
    }
}
