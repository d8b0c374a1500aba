package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * AI Studio's own provider (premium) used by the home screen's AI dialog to make a background picture or video, and the
 * AI debug console that AI Studio opens. The provider is a local stand-in on 127.0.0.1 given as AI Studio's base URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AiGenerationTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
    private var server: HttpServer? = null

    @Before
    fun paidUserAndFreshAssistant() {
        freshLocalBroadcasts()
        freshAssistant()
        payForTest()
    }

    @After
    fun unpaidAgain() {
        try {
            drainAssistantWork()
        } finally {
            server?.stop(0)
            unpayAfterTest()
        }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    /** AI Studio as the sidebar opens it for a paid user. */
    private fun aiStudio(): AiStudioSettingsFragment {
        val start = Intent(app, SettingsActivity::class.java).putExtra("category", "aistudio")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, start).setup().get()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(R.id.settingsContainer) as AiStudioSettingsFragment
    }

    /**
     * The home's own UPDATE_BACKGROUND receiver would decode the saved file into its ImageView, which Robolectric
     * cannot do on this JDK (closing the file needs java.io opened to it); BackgroundsTest covers that receiver.
     */
    private fun homeStopsDrawingBackgrounds() {
        val broadcasts = LocalBroadcastManager.getInstance(app)
        val receivers = LocalBroadcastManager::class.java.getDeclaredField("mReceivers").apply { isAccessible = true }.get(broadcasts) as Map<*, *>
        receivers.keys.filterIsInstance<BackgroundUpdateReceiver>().forEach { broadcasts.unregisterReceiver(it) }
    }

    private val requests = Collections.synchronizedList(ArrayList<String>())
    private val backgrounds = Collections.synchronizedList(ArrayList<Intent>())

    /**
     * The provider on 127.0.0.1: POST base/v1/generate answers a picture request (no "audio" field) with an image
     * URL, a video request with a video URL, and a prompt holding "forbidden" with 401; the files follow under
     * /files/. AI Studio is given its address, a key and a model and saved, as the user does.
     */
    private fun providerAndStudio(picture: ByteArray, clip: ByteArray) {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server = http
        val base = "http://127.0.0.1:${http.address.port}"
        http.createContext("/") { exchange ->
            val sent = exchange.requestBody.readBytes().decodeToString()
            requests += exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestHeaders.getFirst("Authorization") + " " + sent
            val (code, type, body) = when {
                exchange.requestURI.path == "/files/sunset.jpg" -> Triple(200, "image/jpeg", picture)
                exchange.requestURI.path == "/files/waves.mp4" -> Triple(200, "video/mp4", clip)
                exchange.requestURI.path != "/v1/generate" -> Triple(404, "text/plain", ByteArray(0))
                sent.contains("forbidden") -> Triple(401, "application/json", "{\"error\":{\"message\":\"no credit\"}}".toByteArray())
                sent.contains("\"audio\":false") -> Triple(200, "application/json", "{\"id\":\"job-1\",\"status\":\"completed\",\"video_url\":\"$base/files/waves.mp4\"}".toByteArray())
                else -> Triple(200, "application/json", "{\"created\":1,\"data\":[{\"url\":\"$base/files/sunset.jpg\"}]}".toByteArray())
            }
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { if (body.isNotEmpty()) it.write(body) }
        }
        http.start()

        val page = aiStudio().requireView()
        page.findViewById<EditText>(R.id.editApiKey).setText("sk-test")
        page.findViewById<EditText>(R.id.editBaseUrl).setText("$base/v1/generate")
        page.findViewById<EditText>(R.id.editManualModel).setText("flux-pro")
        page.findViewById<View>(R.id.btnSaveAiSettings).performClick()
        ShadowLooper.idleMainLooper()

        prefs.edit().putString("bg_type", "color").commit()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { backgrounds += intent }
        }, IntentFilter("com.solnezo.launcher.UPDATE_BACKGROUND"))
    }

    /** The home screen, whose text-command button shows now that AI Studio switched the features on. */
    private fun home(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        homeStopsDrawingBackgrounds()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btnTextCommand).visibility)
        return home
    }

    /** The AI dialog opened from the text-command button, the prompt typed and one of its two buttons clicked. */
    private fun ask(home: MainActivity, prompt: String, buttonId: Int) {
        home.findViewById<View>(R.id.btnTextCommand).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = home.aiDialog!!
        dialog.findViewById<EditText>(R.id.editNewFolderName).setText(prompt)
        dialog.findViewById<View>(buttonId).performClick()
    }

    private fun status(home: MainActivity) = home.findViewById<TextView>(R.id.aiStatusText)

    private fun savedFile() = File(Uri.parse(prefs.getString("bg_uri", null)).path!!)

    @Test
    fun aPictureAskedInTheAiDialogBecomesTheBackground() {
        val picture = ByteArray(2048) { (it * 7).toByte() }
        providerAndStudio(picture, ByteArray(0))
        val home = home()
        ask(home, "a calm sunset over the sea", R.id.btnSaveFolder)
        val applied = home.getString(R.string.bg_success_image_applied)
        awaitUntil { backgrounds.isNotEmpty() && status(home).text.toString() == applied }

        val asked = requests.first()
        assertTrue(asked, asked.startsWith("POST /v1/generate Bearer sk-test "))
        assertTrue(asked, asked.contains("\"prompt\":\"a calm sunset over the sea\"") && asked.contains("\"model\":\"flux-pro\""))
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /files/sunset.jpg") })
        assertEquals("local", prefs.getString("bg_type", null))
        assertArrayEquals(picture, savedFile().readBytes())
        assertEquals(prefs.getString("bg_uri", null), backgrounds.single().getStringExtra("uri"))
        assertFalse(backgrounds.single().hasExtra("is_video"))
        assertEquals(applied, status(home).text.toString())
    }

    @Test
    fun aVideoBecomesTheBackgroundAndARefusedOneLeavesIt() {
        val clip = ByteArray(4096) { (it * 3).toByte() }
        providerAndStudio(ByteArray(0), clip)
        val home = home()
        ask(home, "waves at night", R.id.btnCancelFolder)
        awaitUntil { backgrounds.isNotEmpty() && status(home).text.toString() == home.getString(R.string.bg_success_video_applied) }

        // The video request, then the clip fetched with the user's key.
        assertTrue(requests.toString(), requests[0].startsWith("POST /v1/generate Bearer sk-test ") && requests[0].contains("\"prompt\":\"waves at night\""))
        assertEquals("GET /files/waves.mp4 Bearer sk-test ", requests[1])
        assertArrayEquals(clip, savedFile().readBytes())
        assertTrue(backgrounds.single().getBooleanExtra("is_video", false))
        val clipUri = prefs.getString("bg_uri", null)

        // A request the provider refuses: the notice says so in red and the background stays the clip.
        ask(home, "something forbidden", R.id.btnCancelFolder)
        val failed = home.getString(R.string.bg_error_video_failed)
        awaitUntil { status(home).text.toString() == failed }
        assertEquals(failed, status(home).text.toString())
        assertEquals(Color.parseColor("#FF1744"), status(home).currentTextColor)
        assertEquals(3, requests.size)
        assertEquals(clipUri, prefs.getString("bg_uri", null))
        assertEquals(1, backgrounds.size)
    }

    @Test
    fun theDebugConsoleShowsWhatTheAssistantDidWithACommand() {
        val page = aiStudio().requireView()
        page.findViewById<View>(R.id.btnAiDebug).performClick()
        ShadowLooper.idleMainLooper()
        val activity = page.context as SettingsActivity
        val console = activity.supportFragmentManager.findFragmentById(R.id.settingsContainer) as AiDebugFragment
        val view = console.requireView()
        view.findViewById<EditText>(R.id.editAiDebugCommand).setText("hide categories")
        view.findViewById<View>(R.id.btnAiDebugRun).performClick()
        val log = view.findViewById<TextView>(R.id.txtAiDebugOutput)
        awaitUntil { log.text.contains("✓") || log.text.contains("✗") }

        val text = log.text.toString()
        assertTrue(text, text.contains("> Gönderiliyor: hide categories"))
        assertTrue(text, text.contains("tool "))
        assertTrue(text, text.contains("✓"))
        assertTrue(prefs.getBoolean("hide_top_categories", false))
        assertEquals("", view.findViewById<EditText>(R.id.editAiDebugCommand).text.toString())
    }
}
