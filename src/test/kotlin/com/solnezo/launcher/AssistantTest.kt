package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import unnamed.AssistantIntentCatalog
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AssistantTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    @Before
    fun freshAssistant() {
        // The assistant graph and AppContainer2 are cached per process; each test's application gets its own.
        AssistantIntentCatalog.instance = null
        unnamed.AppContainer2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun settle(until: () -> Boolean) {
        for (step in 0 until 100) {
            if (until()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
    }

    private fun say(phrase: String) {
        val results = Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(phrase))
            putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, floatArrayOf(0.9f))
        }
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
    }

    private fun statusText(activity: MainActivity) = activity.findViewById<TextView>(R.id.aiStatusText).text.toString()

    @Test
    fun aSpokenCommandFromTheAiButtonRunsItsTool() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getAiButton().performClick()
        ShadowLooper.idleMainLooper()

        val listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).lastRecognizerIntent
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", listening.action)
        assertEquals("en-US", listening.getStringExtra("android.speech.extra.LANGUAGE"))

        say("hide categories")
        settle { prefs.getBoolean("hide_top_categories", false) }
        assertTrue(prefs.getBoolean("hide_top_categories", false))
    }

    @Test
    fun theSystemAssistantStartListensOnTheHomeScreen() {
        val start = Intent(app, MainActivity::class.java).putExtra("assistant_mode", true)
        Robolectric.buildActivity(MainActivity::class.java, start).setup()
        ShadowLooper.idleMainLooper()
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", shadowOf(recognizer).lastRecognizerIntent.action)
    }

    @Test
    fun aPhraseNoRuleKnowsIsAnsweredByTheAiStudioProvider() {
        val requests = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/chat/completions") { exchange ->
            requests += exchange.requestHeaders.getFirst("Authorization") + " " + exchange.requestBody.readBytes().decodeToString()
            val body = """{"choices":[{"message":{"role":"assistant","content":"Paris is the capital of France."}}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The user's own provider, as AI Studio stores it, on this machine.
            app.getSharedPreferences("solnezo_custom_ai_prefs", Context.MODE_PRIVATE).edit()
                .putString("global_base_url", "http://127.0.0.1:${server.address.port}/v1")
                .putString("global_api_key", "user-key").putString("global_model", "test-model").commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.getAiButton().performClick()
            ShadowLooper.idleMainLooper()
            say("what is the capital of france")
            settle { statusText(activity) == "[STUDIO] Paris is the capital of France." }

            assertEquals("[STUDIO] Paris is the capital of France.", statusText(activity))
            assertTrue(requests.single(), requests.single().startsWith("Bearer user-key "))
            assertTrue(requests.single(), requests.single().contains("what is the capital of france"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anImageMadeFromTheAiDialogBecomesTheBackground() {
        val png = android.util.Base64.encodeToString(ByteArray(1200) { it.toByte() }, android.util.Base64.NO_WRAP)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/images") { exchange ->
            val body = """{"data":[{"b64_json":"$png"}]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // AI Studio's saved provider, on this machine, with the features its save turns on.
            app.getSharedPreferences("solnezo_custom_ai_prefs", Context.MODE_PRIVATE).edit()
                .putString("global_base_url", "http://127.0.0.1:${server.address.port}/v1/images")
                .putString("global_api_key", "user-key").putString("global_model", "img-model")
                .putBoolean("image_enabled", true).putBoolean("video_enabled", true).commit()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val button = activity.findViewById<android.view.View>(R.id.btnTextCommand)
            assertEquals(android.view.View.VISIBLE, button.visibility)
            button.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = activity.aiDialog!!
            dialog.findViewById<android.widget.EditText>(R.id.editNewFolderName).setText("a red fox in snow")
            dialog.findViewById<android.view.View>(R.id.btnSaveFolder).performClick()
            settle { prefs.getString("bg_type", null) == "local" }

            assertEquals(statusText(activity), "local", prefs.getString("bg_type", null))
            assertTrue(prefs.getString("bg_uri", "")!!.endsWith(".png"))
            // The UPDATE_BACKGROUND broadcast is delivered here, not in a later test: the home's
            // ImageView.setImageURI closes a file descriptor, which Robolectric cannot do on this JDK.
            try {
                ShadowLooper.idleMainLooper()
            } catch (e: java.lang.reflect.InaccessibleObjectException) {
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aiStudioAsksAnUnpaidUserToBuyPremium() {
        val start = Intent(app, SettingsActivity::class.java).putExtra("category", "aistudio")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, start).setup().get()
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentById(R.id.settingsContainer)
        assertTrue(shown.toString(), shown is PremiumFragment)
        assertEquals("premium", shown!!.tag)
    }
}
