/*
 * Drives the AI Studio settings page and the home screen's assistant under Robolectric against a
 * loopback HTTP server that records each request and answers with whatever status and body the
 * test has set. Each test saves a key, base URL and model through the settings fragment, then
 * triggers a request (the connection test or a spoken question) and polls with settle until a
 * toast, the status text, the spoken text or the stored folders show the outcome. The handler runs
 * off the test thread, so status, reply and cutShort must be set before the click that sends the
 * request. Setup runs freshAssistant and payForTest, and teardown drains assistant work, stops the
 * server and calls unpayAfterTest.
 */
package com.solnezo.launcher

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import unnamed.AssistantIntentCatalog
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * AI Studio, the user's own chat provider (premium): its settings page with the connection test,
 * and a chat question answered by that provider on the home screen. The provider is a local
 * OpenAI-style chat/completions server on 127.0.0.1 whose address the user types in as base URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AiStudioTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    private val studioPrefs get() = app.getSharedPreferences("solnezo_custom_ai_prefs", Context.MODE_PRIVATE)

    /**
     * One recorded request: the URI path, the first Authorization header value (null when the
     * header is absent) and the body decoded as UTF-8.
     */
    private class Seen(val path: String, val auth: String?, val body: String)

    /**
     * Copy-on-write because the server's handler adds entries on its own thread while the test
     * thread reads them. The tests use single(), so each check assumes exactly one request has
     * arrived by then.
     */
    private val seen = CopyOnWriteArrayList<Seen>()
    /**
     * Status sent with the next reply; a test can change it between requests, as the 401 case
     * does.
     */
    private var status = 200
    private var reply = ""
    /** Announces more bytes than the reply holds, so the connection ends while the body is read. */
    private var cutShort = false
    /**
     * Port 0 lets the system pick a free port, which baseUrl reads back from server.address; a
     * backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            seen.add(Seen(exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"),
                exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // With cutShort the announced length is 100 more than the bytes written, so a 30-byte
            // reply is announced as 130 and the client cannot read a full body. Without it an
            // empty reply would announce length 0, which makes this server use chunked encoding.
            exchange.sendResponseHeaders(status, bytes.size + if (cutShort) 100L else 0L)
            // Closing the body stream through use finishes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * Carries the /v1 prefix; since requests are expected at /v1/chat/completions, the app appends
     * /chat/completions to the saved base URL.
     */
    private val baseUrl get() = "http://127.0.0.1:${server.address.port}/v1"

    @Before
    fun paidUser() {
        freshAssistant()
        payForTest()
    }

    @After
    fun unpaidAgain() {
        drainAssistantWork()
        server.stop(0)
        unpayAfterTest()
    }

    /**
     * Up to 150 rounds, each advancing the main looper by 100 ms and sleeping 20 ms so the HTTP
     * round trip on other threads can finish. It returns early once until() holds; otherwise it
     * ends silently and leaves the next assertion to fail.
     */
    private fun settle(until: () -> Boolean) {
        for (step in 0 until 150) {
            if (until()) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Opens AI Studio from the settings sidebar's "aistudio" category and types the provider in. */
    private fun openStudio(key: String, url: String, model: String): AiStudioSettingsFragment {
        val start = Intent(app, SettingsActivity::class.java).putExtra("category", "aistudio")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, start).setup().get()
        ShadowLooper.idleMainLooper()
        val studio = settings.supportFragmentManager.findFragmentById(R.id.settingsContainer)
        // The found fragment's toString is the failure message, so a wrong page opened by the
        // category extra shows up in the report.
        assertTrue(studio.toString(), studio is AiStudioSettingsFragment)
        val root = studio!!.requireView()
        // The key is padded with spaces; the first test reads back sk-local, so saving trims it.
        root.findViewById<EditText>(R.id.editApiKey).setText("  $key ")
        root.findViewById<EditText>(R.id.editBaseUrl).setText(url)
        root.findViewById<EditText>(R.id.editManualModel).setText(model)
        return studio as AiStudioSettingsFragment
    }

    private fun click(fragment: AiStudioSettingsFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aiStudioSavesTheProviderAndItsConnectionTestAsksIt() {
        val studio = openStudio("sk-local", baseUrl, "local-model")

        click(studio, R.id.btnSaveAiSettings)
        assertEquals(app.getString(R.string.toast_saved), ShadowToast.getTextOfLatestToast())
        assertEquals("sk-local", studioPrefs.getString("global_api_key", null))
        assertEquals(baseUrl, studioPrefs.getString("global_base_url", null))
        assertEquals("local-model", studioPrefs.getString("global_model", null))
        // A key switches the AI features on: the home now offers the text-command button.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btnTextCommand).visibility)

        // The connection test sends one "test" message to <base URL>/chat/completions.
        reply = "{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"ok\"}}]}"
        click(studio, R.id.btnTestConnection)
        val works = app.getString(R.string.w9_connection_ok)
        // The reply arrives off the main thread, so the toast only appears after some looper
        // rounds.
        settle { ShadowToast.getTextOfLatestToast() == works }
        assertEquals(works, ShadowToast.getTextOfLatestToast())
        assertEquals("/v1/chat/completions", seen.single().path)
        assertEquals("Bearer sk-local", seen.single().auth)
        val sent = JSONObject(seen.single().body)
        assertEquals("local-model", sent.getString("model"))
        assertEquals("test", sent.getJSONArray("messages").getJSONObject(0).getString("content"))
        // The test button is enabled again after the reply, which lets the second connection test
        // below run.
        assertTrue(studio.btnTest!!.isEnabled)

        // A provider that refuses the key: the toast names the HTTP status.
        status = 401
        reply = "{\"error\":\"bad key\"}"
        click(studio, R.id.btnTestConnection)
        val refused = app.getString(R.string.w9_connection_failed, "HTTP 401")
        settle { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aQuestionIsAnsweredByTheAiStudioProviderShownAndSpoken() {
        click(openStudio("sk-local", baseUrl, "local-model"), R.id.btnSaveAiSettings)
        // The content has leading and trailing spaces; both the status text and the spoken text
        // are expected without them.
        reply = "{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\" Paris is the capital of France. \"}}]}"

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The device's speech engine comes up.
        val tts = AssistantIntentCatalog.getInstance(home).ttsHolder.tts
        // Reports a successful engine start to the listener directly, so the answer can be spoken
        // and lastSpokenText records it.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)

        home.getAiButton().performClick()
        ShadowLooper.idleMainLooper()
        say("what is the capital of france")

        val answer = "Paris is the capital of France."
        settle { shadowOf(tts).lastSpokenText == answer }
        // The [STUDIO] prefix on the status text marks an answer that came from the saved
        // provider.
        assertEquals("[STUDIO] $answer", home.findViewById<TextView>(R.id.aiStatusText).text.toString())
        assertEquals(answer, shadowOf(tts).lastSpokenText)
        val asked = JSONObject(seen.single().body)
        assertEquals("/v1/chat/completions", seen.single().path)
        assertEquals("Bearer sk-local", seen.single().auth)
        assertEquals("local-model", asked.getString("model"))
        // The program's own prompt goes first (system, with the tool catalog), then the question.
        val messages = asked.getJSONArray("messages")
        assertEquals("system", messages.getJSONObject(0).getString("role"))
        // CREATE_FOLDER stands for the tool catalog: finding one tool name in the first message
        // shows the catalog is part of the system prompt.
        assertTrue(messages.getJSONObject(0).getString("content").contains("CREATE_FOLDER"))
        assertEquals("what is the capital of france", messages.getJSONObject(1).getString("content"))
    }

    @Test
    fun aReplyCutOffWhileReadEndsInTheFailureNotice() {
        click(openStudio("sk-local", baseUrl, "local-model"), R.id.btnSaveAiSettings)
        // Truncated JSON that is also announced 100 bytes longer than sent, so the read breaks off
        // partway.
        reply = "{\"choices\":[{\"message\":{\"content\":\"Paris"
        cutShort = true

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.getAiButton().performClick()
        ShadowLooper.idleMainLooper()
        say("what is the capital of france")

        val notice = app.getString(R.string.ai_response_fail)
        // The failure notice replaces the status text entirely; no part of the cut-off content is
        // shown.
        settle { home.findViewById<TextView>(R.id.aiStatusText).text.toString() == notice }
        assertEquals(notice, home.findViewById<TextView>(R.id.aiStatusText).text.toString())
    }

    @Test
    fun aReplyThatIsAToolPlanRunsItsSteps() {
        click(openStudio("sk-local", baseUrl, "local-model"), R.id.btnSaveAiSettings)
        val plan = """{"plan":[{"tool":"CREATE_FOLDER","arguments":{"name":"arcade"}}]}"""
        // The plan JSON is nested as a string inside the message content, so JSONObject escapes
        // its quotes and the app has to parse the content a second time to find the plan.
        reply = JSONObject().put("choices", org.json.JSONArray().put(JSONObject().put("message", JSONObject().put("content", plan)))).toString()

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.getAiButton().performClick()
        ShadowLooper.idleMainLooper()
        say("i need a place for my games")

        // A lambda so each settle round reads the folders anew instead of keeping the first, empty
        // result.
        val folders = { unnamed.LauncherPrefs(app, 2.toByte()).loadFolders() }
        settle { folders().isNotEmpty() }
        // The plan says arcade but the stored name is Arcade, so the folder step capitalises the
        // first letter.
        assertEquals("Arcade", folders().single().name)
        // The home shows the tool's answer, not the plan's JSON.
        settle { home.findViewById<TextView>(R.id.aiStatusText).text.startsWith("[STUDIO]") }
        // Checks only that the word plan is absent, which the raw plan JSON would contain.
        assertTrue(!home.findViewById<TextView>(R.id.aiStatusText).text.contains("plan"))
    }
}
