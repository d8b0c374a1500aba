/*
 * Drives the launcher's voice assistant through Robolectric activities. Each test builds
 * MainActivity or SettingsActivity, then either clicks the AI button or starts in assistant mode.
 * It feeds a recognized phrase through say, then polls the main looper until the effect shows in
 * shared preferences, started activities, the status text or the log. freshAssistant runs before
 * every test and drainAssistantWork after it, so each test starts and ends with the assistant's
 * posted work handled. The weather test answers from a local HTTPS server and puts a plain
 * OkHttpClient back into HttpClientFactory afterwards.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowLog
import unnamed.HttpClientFactory
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AssistantTest {
    /**
     * A getter rather than a stored value, so every access reads the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * "solnezo_prefs" is the store the launcher and its tools write to; tests seed it and read
     * results back through this getter.
     */
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    @Before
    fun newAssistant() = freshAssistant()

    @After
    fun drainPostedWork() = drainAssistantWork()

    /**
     * Polls up to 100 rounds, each advancing the main looper by 100 ms and sleeping 30 ms so
     * background threads can post their work. It returns quietly on timeout, so every caller
     * asserts its condition again afterwards.
     */
    private fun settle(until: () -> Boolean) {
        for (step in 0 until 100) {
            if (until()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
    }

    /**
     * The status line is where answers and failure notices appear, read as plain text.
     */
    private fun statusText(activity: MainActivity) = activity.findViewById<TextView>(R.id.aiStatusText).text.toString()

    @Test
    fun aSpokenCommandFromTheAiButtonRunsItsTool() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getAiButton().performClick()
        // Idling lets the click's speech recognizer be created before its intent is read below.
        ShadowLooper.idleMainLooper()

        // The latest recognizer's intent must ask for speech recognition in US English, or the
        // phrase fed next would not match.
        val listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", listening.action)
        assertEquals("en-US", listening.getStringExtra("android.speech.extra.LANGUAGE"))

        say("hide categories")
        // The tool runs off the main thread, so the test waits for the preference before asserting
        // it.
        settle { prefs.getBoolean("hide_top_categories", false) }
        assertTrue(prefs.getBoolean("hide_top_categories", false))
    }

    @Test
    fun openingAnAppOnTheAssistantsListByItsNameLaunchesIt() {
        installApp("com.liskovsoft.smarttubetv.beta", "SmartTube", Intent.CATEGORY_LEANBACK_LAUNCHER)
        installApp("com.google.android.apps.youtube.music", "YouTube Music", Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home registers each installed app's launch phrases once its apps are loaded.
        val rules = unnamed.AssistantIntentCatalog.getInstance(activity).appListState.rules
        // Waits for a rule whose argumentsBuilder is an IdRemovalPredicate; clicking before it
        // exists would find no launch phrase for the installed apps.
        settle { rules.any { it.argumentsBuilder is unnamed.IdRemovalPredicate } }
        // YouTube Music is its own app, not one of the YouTube players that SmartTube stands in for.
        for ((phrase, expected) in listOf("open smarttube" to "com.liskovsoft.smarttubetv.beta",
                "open youtube music" to "com.google.android.apps.youtube.music")) {
            activity.getAiButton().performClick()
            ShadowLooper.idleMainLooper()
            // Each phrase gets its own list, so a package started for the first phrase cannot
            // satisfy the second.
            val started = mutableListOf<String?>()
            say(phrase)
            settle {
                // generateSequence drains every started activity queued since the last poll until
                // nextStartedActivity gives null, so entries pile up across polls and none is lost
                // between rounds.
                started += generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.packageName }
                expected in started
            }
            // The message carries the phrase and every package started, to show which app opened
            // instead.
            assertTrue("$phrase: $started", expected in started)
        }
    }

    @Test
    fun theSystemAssistantStartListensOnTheHomeScreen() {
        // The assistant_mode extra alone must start listening; no button is clicked in this test.
        val start = Intent(app, MainActivity::class.java).putExtra("assistant_mode", true)
        Robolectric.buildActivity(MainActivity::class.java, start).setup()
        ShadowLooper.idleMainLooper()
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", shadowOf(recognizer).lastRecognizerIntent.action)
    }

    @Test
    fun anUnpaidUsersFreeQuestionGetsTheFailureNotice() {
        // The bundled NVIDIA and OpenRouter providers are asked first; their keys are hidden (the
        // stand-ins give none), so each refuses as a provider without a key does, and without AI
        // Studio (premium) no provider answers: the home shows the failure notice, red, untagged.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getAiButton().performClick()
        ShadowLooper.idleMainLooper()
        say("what is the capital of france")
        val notice = activity.getString(R.string.ai_response_fail)
        // The three refusals and the fallback take several posts, so this waits for the exact
        // notice text.
        settle { statusText(activity) == notice }

        assertEquals(notice, statusText(activity))
        // A failure is shown in this red, #FF1744, not in the normal status colour.
        assertEquals(Color.parseColor("#FF1744"), activity.findViewById<TextView>(R.id.aiStatusText).currentTextColor)
        // Refusals are logged under the tag "NexAI"; each of the three prefixes must start at
        // least one logged line, one for each client asked.
        val refusals = ShadowLog.getLogsForTag("NexAI").map { it.msg }
        assertTrue(refusals.toString(), listOf("NvidiaProvider:", "OpenRouterAiClient:", "LocalAiClient:").all { p -> refusals.any { it.startsWith(p) } })
    }

    @Test
    fun theWeatherPhraseAnswersWithTheHomesWeather() {
        // MET Norway (and its geocoder) served on 127.0.0.1, as in WeatherTest.
        val tls = LocalTls(listOf("geocoding-api.open-meteo.com", "api.met.no"))
        // Port 0 lets the system pick a free port, read back when the shared client is pointed at
        // the server.
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls.context)
        // Each context answers 200 with the body's byte count as its length, so the response
        // length matches what is written.
        fun serve(path: String, body: String) = server.createContext(path) { exchange ->
            exchange.sendResponseHeaders(200, body.toByteArray().size.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        // The geocoder answers the city name with Oslo's coordinates.
        serve("/v1/search", """{"results":[{"name":"Oslo","latitude":59.91,"longitude":10.75}]}""")
        // One forecast entry: -3.4 °C with the symbol code "snow".
        serve("/weatherapi/locationforecast/2.0/complete", """{"properties":{"timeseries":[{"time":"2025-01-10T12:00:00Z",
            "data":{"instant":{"details":{"air_temperature":-3.4}},"next_1_hours":{"summary":{"symbol_code":"snow"}}}}]}}""")
        server.start()
        tls.pointSharedClientAt(server.address.port)
        // commit writes at once, so the activity built next already reads the provider, city and
        // unit.
        prefs.edit().putString("preferred_weather_provider", "metno").putString("manual_city", "Oslo")
            .putString("temp_unit", "celsius").commit()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.getAiButton().performClick()
            ShadowLooper.idleMainLooper()
            say("how is the weather")
            settle { statusText(activity).startsWith("Oslo") }
            // -3.4 shows as "-3°C", and the condition part is the weather_unknown string.
            assertEquals(app.getString(R.string.ai_weather_now, "Oslo", "-3°C", app.getString(R.string.weather_unknown)), statusText(activity))
        } finally {
            server.stop(0)
            HttpClientFactory.setClient(OkHttpClient())
        }
    }

    @Test
    fun theAiDialogStaysClosedToAnUnpaidUser() {
        // The background type is preset so the test can show that the click leaves it unchanged.
        prefs.edit().putString("bg_type", "color").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.btnTextCommand)
        // The button is GONE for this user, yet performClick still runs its listener.
        assertEquals(View.GONE, button.visibility)
        // Its click (the program's own listener) opens no generation dialog: a notice instead.
        button.performClick()
        ShadowLooper.idleMainLooper()

        // A null aiDialog means no dialog was opened; the toast with v1_ai_unavailable takes its
        // place.
        assertNull(activity.aiDialog)
        assertEquals(activity.getString(R.string.v1_ai_unavailable), ShadowToast.getTextOfLatestToast())
        assertEquals("color", prefs.getString("bg_type", null))
    }

    @Test
    fun aiStudioAsksAnUnpaidUserToBuyPremium() {
        // The "category" extra makes SettingsActivity open straight at its AI Studio entry.
        val start = Intent(app, SettingsActivity::class.java).putExtra("category", "aistudio")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, start).setup().get()
        ShadowLooper.idleMainLooper()
        // For this user the container holds a PremiumFragment tagged "premium" instead of the AI
        // Studio screen.
        val shown = activity.supportFragmentManager.findFragmentById(R.id.settingsContainer)
        assertTrue(shown.toString(), shown is PremiumFragment)
        assertEquals("premium", shown!!.tag)
    }
}
