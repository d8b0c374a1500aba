/*
 * Checks each background type from its settings screen through to the home screen.
 * BackgroundSettingsFragment is hosted in a bare FragmentActivity, a source entry is clicked, and
 * the choice is checked in "solnezo_prefs". The rotation service that the screen started with
 * ACTION_START is then built directly from that intent and pointed at a local HTTP server or an
 * intercepting OkHttp client. Its UPDATE_BACKGROUND local broadcasts are captured, while
 * MainActivity's backgroundController shows what the home draws. Shared state is reset around
 * every test: local broadcasts before, and after it home work, local servers and the shared HTTP
 * client.
 */
package com.solnezo.launcher

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.datasource.RawResourceDataSource
import com.bumptech.glide.Glide
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.HttpClientFactory

/**
 * The background types end to end: each chosen in its screen as SettingsActivity opens it (Appearance > Background >
 * source), saved in "solnezo_prefs", its rotation service started with ACTION_START and run against a local stand-in
 * of its web service, and the home screen's background layers showing the result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BackgroundsTest {
    /**
     * Drains the home screen's pending work after each test.
     */
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
    /**
     * Every server that serve starts, so tearDown stops them all even after a failed assertion.
     */
    private val servers = ArrayList<HttpServer>()

    @Before
    fun freshBroadcasts() = freshLocalBroadcasts()

    @After
    fun tearDown() {
        servers.forEach { it.stop(0) }
        // Puts a plain client back, since some tests install an intercepting one.
        HttpClientFactory.setClient(OkHttpClient())
    }

    /**
     * Each step advances the main looper by 50 ms and sleeps 10 ms of real time; the default 30
     * steps give about 1.5 s of looper time.
     */
    private fun settle(steps: Int = 30) = repeat(steps) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    /** The home screen, settled until its default video is ready to play. */
    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity ->
        settle()
        // Waits for STATE_READY, so every test starts from the default video already playing.
        awaitUntil { activity.backgroundController.player.playbackState == androidx.media3.common.Player.STATE_READY }
    }

    /**
     * The background hub with the source's entry clicked. SettingsActivity pops its back stack when focus falls on the
     * sidebar while the hub replaces Appearance (see the report), so the hub is hosted as its own screen here.
     */
    private fun backgroundScreen(optionId: Int = 0): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BackgroundSettingsFragment()).commitNow()
        ShadowLooper.idleMainLooper()
        // optionId 0 leaves the hub itself on screen with no source chosen.
        if (optionId != 0) {
            host.findViewById<View>(optionId).performClick()
            ShadowLooper.idleMainLooper()
        }
        return host
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The services started since the last call, oldest first. */
    private fun startedServices(): List<Intent> = generateSequence { shadowOf(app).nextStartedService }.toList()

    /**
     * Picks the latest ACTION_START for that service class, and throws if the screen started none.
     */
    private fun <T> List<Intent>.startOf(service: Class<T>): Intent =
        last { it.component?.className == service.name && it.action == "ACTION_START" }

    /** The UPDATE_BACKGROUND broadcasts that carry a picture or video. */
    private fun pictures(): MutableList<Intent> {
        // Synchronized, because the test reads the list while deliveries add to it.
        val seen = Collections.synchronizedList(ArrayList<Intent>())
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only broadcasts with a "uri" extra are kept, so "next" requests on the same
                // action are skipped.
                if (intent.hasExtra("uri")) seen += intent
            }
        }, IntentFilter("com.solnezo.launcher.UPDATE_BACKGROUND"))
        // The receiver stays registered until the broadcasts are reset before the next test.
        return seen
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // Gives the condition 10 s; on timeout it returns without failing, and the caller's
        // assertion reports the problem.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // A few more steps let follow-up work from the same event land before asserting.
        settle(4)
    }

    /** A local stand-in on 127.0.0.1: path -> reply (text or bytes); every request's path?query and headers are kept. */
    private fun serve(replies: Map<String, Any>, requests: MutableList<String>, headers: MutableList<String> = ArrayList()): String {
        // Port 0 lets the system pick a free port, returned in the base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            // Each request's headers are flattened to "name=v1,v2" pairs joined by ";".
            headers += exchange.requestHeaders.entries.joinToString(";") { it.key + "=" + it.value.joinToString(",") }
            // Replies are chosen by path alone, ignoring the query; a ByteArray is sent as it is
            // and a String is encoded to bytes.
            val body = replies[exchange.requestURI.path]?.let { it as? ByteArray ?: (it as String).toByteArray() }
            // An unknown path answers 404 with length -1, meaning no body; a known one answers 200
            // with its byte count.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, if (body == null) -1 else body.size.toLong())
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        server.start()
        servers += server
        // The base URL has no trailing slash; callers add the path prefix the service expects.
        return "http://127.0.0.1:${server.address.port}"
    }

    private fun shown(view: View) = view.visibility == View.VISIBLE

    @Test
    fun homeAppliesTheSavedTypeTheAnnouncedPictureAndForwardsNext() {
        val activity = home()
        val bg = activity.backgroundController
        // The default background is the raw resource bg_video, played in the player view.
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.bg_video), bg.player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(shown(bg.backgroundPlayerView))

        // The file need not exist; only its URI is announced.
        val picture = File(app.filesDir, "sunset.jpg")
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND")
            .putExtra("uri", Uri.fromFile(picture).toString()).putExtra("is_video", false))
        settle(4)
        assertTrue(shown(bg.backgroundImageView))
        // A picture shows the image layer and hides the player.
        assertFalse(shown(bg.backgroundPlayerView))

        prefs.edit().putString("bg_type", "rotating").commit()
        // Discards earlier service starts, so only the "next" request is checked.
        startedServices()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND").putExtra("action", "next"))
        settle(4)
        // For the rotating type, "next" is forwarded as ACTION_NEXT to BackgroundRotationService.
        assertTrue(startedServices().any {
            it.component!!.className == BackgroundSettingsFragment.BackgroundRotationService::class.java.name && it.action == "ACTION_NEXT"
        })
    }

    @Test
    fun aPictureFromTheWebIsDrawnInTheHomeBackground() {
        val requests = Collections.synchronizedList(ArrayList<String>())
        // A 4 by 4 PNG made with ImageIO, so the home has real image bytes to decode.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val base = serve(mapOf("/sky.png" to png), requests)
        Glide.tearDown() // a fresh Glide with its own URL loader, whatever an earlier test gave it
        val bg = home().backgroundController
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND")
            .putExtra("uri", "$base/sky.png").putExtra("is_video", false))
        // Settles one step at a time, up to 500 times, until the image view has a drawable.
        repeat(500) { if (bg.backgroundImageView.drawable == null) settle(1) }

        // Exactly one request for the picture reached the server.
        assertEquals(listOf("/sky.png"), requests.toList())
        assertTrue(shown(bg.backgroundImageView))
        assertNotNull(bg.backgroundImageView.drawable)
    }

    @Test
    fun nextMovesOnTheServiceOfEveryRotatingTypeAndNothingForTheOthers() {
        val activity = home()
        // Every rotating type maps to its service; color and local map to null, meaning no
        // ACTION_NEXT may start.
        val services = linkedMapOf(
            "rotating" to BackgroundSettingsFragment.BackgroundRotationService::class.java, "advanced" to AdvancedRotationService::class.java,
            "pixabay" to PixabayRotationService::class.java, "pexels" to PexelsRotationService::class.java,
            "reddit" to RedditRotationService::class.java, "fanart" to FanartTvRotationService::class.java,
            "wallhaven" to WallhavenRotationService::class.java, "unsplash" to UnsplashRotationService::class.java,
            "aerial" to AerialRotationService::class.java, "color" to null, "local" to null
        )
        for ((type, service) in services) {
            prefs.edit().putString("bg_type", type).commit()
            startedServices()
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.solnezo.launcher.UPDATE_BACKGROUND").putExtra("action", "next"))
            ShadowLooper.idleMainLooper()
            // The type is the failure message; a null service expects an empty list.
            assertEquals(type, listOfNotNull(service?.name), startedServices().filter { it.action == "ACTION_NEXT" }.map { it.component!!.className })
        }
    }

    @Test
    fun aChosenColourBecomesTheHomeBackground() {
        val activity = home()
        val settings = backgroundScreen(R.id.optColor)
        // The colour is switched on before a swatch is chosen.
        click(settings, R.id.swActivateBgColor)
        val grid = settings.findViewById<ViewGroup>(R.id.colorGrid1)
        grid.getChildAt(20).performClick() // #F44336
        click(settings, R.id.btnOk)
        settle(4)

        assertEquals("color", prefs.getString("bg_type", null))
        // The stored colour is the opaque int value of 0xFFF44336, the same value the home layout
        // paints.
        assertEquals(0xFFF44336.toInt(), prefs.getInt("bg_color_1", 0))
        assertEquals(0xFFF44336.toInt(), (activity.backgroundController.mainLayout.background as ColorDrawable).color)
        // A colour background pauses the video.
        assertFalse(activity.backgroundController.player.playWhenReady)
    }

    @Test
    fun aPickedLocalFileBecomesTheHomeBackground() {
        val activity = home()
        val settings = backgroundScreen(R.id.optLocal)
        click(settings, R.id.btnBrowse)
        // Browse opens an ACTION_OPEN_DOCUMENT picker, and its result is fed back below as if the
        // user chose a file.
        val picker = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val file = Uri.fromFile(File(app.filesDir, "beach.jpg"))
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        settle(4)

        assertEquals("local", prefs.getString("bg_type", null))
        // The chosen URI is stored as text.
        assertEquals(file.toString(), prefs.getString("bg_uri", null))
        assertTrue(shown(activity.backgroundController.backgroundImageView))
        assertFalse(shown(activity.backgroundController.backgroundPlayerView))
    }

    @Test
    fun anAdvancedSingleFileBecomesTheHomeBackground() {
        val activity = home()
        // Eight bytes are written so the file exists.
        val clip = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(8)) }
        val settings = backgroundScreen(R.id.optAdvanced)
        settings.findViewById<EditText>(R.id.etPath).setText(clip.path)
        click(settings, R.id.btnSavePath)
        settle(4)

        // A path to a single file is saved with bg_adv_is_folder false.
        assertFalse(prefs.getBoolean("bg_adv_is_folder", true))
        // The player's item is the file's plain path.
        assertEquals(clip.path, activity.backgroundController.player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun anAdvancedFolderIsCycledFileByFile() {
        val folder = File(app.filesDir, "backgrounds").apply { mkdirs() }
        // Two media files and one text file.
        listOf("b.mp4", "a.jpg", "notes.txt").forEach { File(folder, it).writeBytes(ByteArray(8)) }
        val settings = backgroundScreen(R.id.optAdvanced)
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("path", folder.path))
        click(settings, R.id.btnPastePath)
        assertEquals(folder.path, settings.findViewById<EditText>(R.id.etPath).text.toString())
        click(settings, R.id.btnSavePath)
        settle(4)

        assertEquals("advanced", prefs.getString("bg_type", null))
        assertEquals(folder.path, prefs.getString("bg_adv_path", null))
        assertTrue(prefs.getBoolean("bg_adv_is_folder", false))
        // The ACTION_START intent the screen sent is replayed on a service built for the test.
        val start = startedServices().startOf(AdvancedRotationService::class.java)
        val seen = pictures()
        val service = Robolectric.buildService(AdvancedRotationService::class.java, start).create().get()
        service.onStartCommand(start, 0, 1)
        settle(2)
        // A copy of the start intent with ACTION_NEXT moves to the next file.
        service.onStartCommand(Intent(start).setAction("ACTION_NEXT"), 0, 2)
        settle(4)

        // a.jpg comes before b.mp4 even though it was written after it, and notes.txt never
        // appears.
        assertEquals(listOf(Uri.fromFile(File(folder, "a.jpg")).toString(), Uri.fromFile(File(folder, "b.mp4")).toString()),
            seen.map { it.getStringExtra("uri") })
        // The picture is sent as not a video and the clip as a video.
        assertEquals(listOf(false, true), seen.map { it.getBooleanExtra("is_video", false) })
    }

    @Test
    fun theCycleTicksAfterTheChosenMinutesAndEndsWhenTheTypeChanges() {
        val folder = File(app.filesDir, "clips").apply { mkdirs() }
        listOf("1.mp4", "2.mp4").forEach { File(folder, it).writeBytes(ByteArray(8)) }
        // Cycle index 2 means three minutes here: nothing new at 2 min 59 s, the second clip at 3
        // min.
        prefs.edit().putString("bg_type", "advanced").putString("bg_adv_path", folder.path).putBoolean("bg_adv_is_folder", true)
            .putInt("bg_adv_cycle_duration_index", 2).commit()
        val seen = pictures()
        val start = Intent(app, AdvancedRotationService::class.java).setAction("ACTION_START")
        val service = Robolectric.buildService(AdvancedRotationService::class.java, start).create().get()
        service.onStartCommand(start, 0, 1)
        ShadowLooper.idleMainLooper()
        // The first file is announced right at start.
        assertEquals(1, seen.size)

        ShadowLooper.idleMainLooper(2 * 60_000L + 59_000L, TimeUnit.MILLISECONDS)
        assertEquals(1, seen.size)
        ShadowLooper.idleMainLooper(1_000L, TimeUnit.MILLISECONDS)
        assertEquals(listOf("1.mp4", "2.mp4"), seen.map { Uri.parse(it.getStringExtra("uri")).lastPathSegment })

        prefs.edit().putString("bg_type", "color").commit()
        // Once the type is no longer advanced, three more minutes bring no third broadcast, and
        // the service has stopped itself.
        ShadowLooper.idleMainLooper(3 * 60_000L, TimeUnit.MILLISECONDS)
        assertEquals(2, seen.size)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theRotatingListShowsItsPicturesInTurn() {
        home()
        val settings = backgroundScreen(R.id.optRotating)
        // Add opens a picker; its result below carries two items through ClipData.
        click(settings, R.id.btnAddMedia)
        val picker = shadowOf(settings).nextStartedActivityForResult
        val one = Uri.fromFile(File(app.filesDir, "one.jpg"))
        val two = Uri.fromFile(File(app.filesDir, "two.mp4"))
        val result = Intent().apply {
            clipData = ClipData.newRawUri("media", one).apply { addItem(ClipData.Item(two)) }
        }
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, result)
        // The list is switched on, then saved.
        click(settings, R.id.cbActivateRotating)
        click(settings, R.id.btnSaveRotating)
        settle(4)

        assertEquals("rotating", prefs.getString("bg_type", null))
        val start = startedServices().startOf(BackgroundSettingsFragment.BackgroundRotationService::class.java)
        val seen = pictures()
        val service = Robolectric.buildService(BackgroundSettingsFragment.BackgroundRotationService::class.java, start).create().get()
        service.onStartCommand(start, 0, 1)
        settle(2)
        service.onStartCommand(Intent(start).setAction("ACTION_NEXT"), 0, 2)
        settle(2)

        // The list plays in the order picked.
        assertEquals(listOf(one.toString(), two.toString()), seen.map { it.getStringExtra("uri") })
        assertEquals(listOf(false, true), seen.map { it.getBooleanExtra("is_video", false) })
    }

    @Test
    fun pexelsShowsTheFirstWideLandscapePhotoOfTheSavedSearch() {
        val requests = Collections.synchronizedList(ArrayList<String>())
        // The first photo is portrait and the second landscape.
        val base = serve(mapOf("/v1/search" to """{"photos":[
            {"width":1080,"height":1920,"src":{"original":"https://images.pexels.com/portrait.jpg"}},
            {"width":1920,"height":1080,"src":{"original":"https://images.pexels.com/landscape.jpg"}}]}"""), requests)
        // Image downloads are disabled for this test; only the announced URI is checked.
        noImageDownloads()
        val activity = home()
        val settings = backgroundScreen(R.id.optPexels)
        click(settings, R.id.layoutActivatePexels)
        settings.findViewById<EditText>(R.id.etPexelsQuery).setText("mountain lake")
        click(settings, R.id.btnSavePexels)

        assertEquals("pexels", prefs.getString("bg_type", null))
        assertEquals("mountain lake", prefs.getString("pexels_query", null))
        val start = startedServices().startOf(PexelsRotationService::class.java)
        val seen = pictures()
        val service = Robolectric.buildService(PexelsRotationService::class.java, start).create().get()
        // Set after create and before onStartCommand, so the very first request goes to the local
        // server.
        service.baseUrl = "$base/"
        service.apiKey = "stand-in" // the hidden key is not in the tree: a stand-in for the local server
        service.onStartCommand(start, 0, 1)
        awaitUntil { seen.isNotEmpty() }

        // The saved query is sent with "+" for the space, followed by orientation=landscape.
        assertTrue(requests.single().startsWith("/v1/search?query=mountain+lake&orientation=landscape"))
        // The portrait photo is skipped, and the first wide photo is shown.
        assertEquals("https://images.pexels.com/landscape.jpg", seen.single().getStringExtra("uri"))
        assertTrue(shown(activity.backgroundController.backgroundImageView))
    }

    @Test
    fun fanartShowsABackgroundOfARecentlyUpdatedMovie() {
        val requests = Collections.synchronizedList(ArrayList<String>())
        // The list of recently updated movies, then the art of one movie by its id.
        val base = serve(mapOf(
            "/v3/movies/latest" to """[{"tmdb_id":"603","name":"The Matrix"}]""",
            "/v3/movies/603" to """{"moviebackground":[{"url":"https://assets.fanart.tv/fanart/movies/603/moviebackground/matrix.jpg"}]}"""
        ), requests)
        noImageDownloads()
        home()
        val settings = backgroundScreen(R.id.optFanart)
        click(settings, R.id.cbActivateFanart)
        click(settings, R.id.btnSaveFanart)

        assertEquals("fanart", prefs.getString("bg_type", null))
        val start = startedServices().startOf(FanartTvRotationService::class.java)
        val seen = pictures()
        val service = Robolectric.buildService(FanartTvRotationService::class.java, start).create().get()
        service.baseUrl = "$base/v3/"
        service.apiKey = "stand-in" // the hidden key is not in the tree: a stand-in for the local server
        service.onStartCommand(start, 0, 1)
        awaitUntil { seen.isNotEmpty() }

        // Both requests carry the key as a query parameter, list first.
        assertEquals(listOf("/v3/movies/latest?api_key=stand-in", "/v3/movies/603?api_key=stand-in"), requests.toList())
        assertEquals("https://assets.fanart.tv/fanart/movies/603/moviebackground/matrix.jpg", seen.single().getStringExtra("uri"))
    }

    @Test
    fun fanartStopsAskingOnceNoRecentMovieHasArt() {
        val requests = Collections.synchronizedList(ArrayList<String>())
        // Only the list is served, so the request for movie 604 gets a 404.
        val base = serve(mapOf("/v3/movies/latest" to """[{"tmdb_id":"604"}]"""), requests)
        prefs.edit().putString("bg_type", "fanart").commit()
        val start = Intent(app, FanartTvRotationService::class.java).setAction("ACTION_START")
        val service = Robolectric.buildService(FanartTvRotationService::class.java, start).create().get()
        service.baseUrl = "$base/v3/"
        service.apiKey = "stand-in"
        service.onStartCommand(start, 0, 1)
        // About 30 rounds give the service time to ask again, so any further request would show
        // up.
        repeat(30) { Thread.sleep(50); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

        // The movie's art is missing (404), so it is left out; the list is asked for once more, then nothing.
        val latest = "/v3/movies/latest?api_key=stand-in"
        assertEquals(listOf(latest, "/v3/movies/604?api_key=stand-in", latest), requests.toList())
    }

    @Test
    fun unsplashAsksWithTheUsersKeyAndShowsThePhoto() {
        val requests = Collections.synchronizedList(ArrayList<String>())
        val headers = Collections.synchronizedList(ArrayList<String>())
        val base = serve(mapOf("/photos/random" to """{"urls":{"full":"https://images.unsplash.com/photo-1.jpg","regular":"https://images.unsplash.com/r.jpg"}}"""),
            requests, headers)
        noImageDownloads()
        home()
        val settings = backgroundScreen(R.id.optUnsplash)
        // The key is typed with spaces around it; it is saved trimmed.
        settings.findViewById<EditText>(R.id.etUnsplashKey).setText(" user-key-123 ")
        click(settings, R.id.layoutActivateUnsplash)
        click(settings, R.id.btnSaveUnsplash)

        assertEquals("unsplash", prefs.getString("bg_type", null))
        assertEquals("user-key-123", prefs.getString("unsplash_custom_key", null))
        val start = startedServices().startOf(UnsplashRotationService::class.java)
        val seen = pictures()
        val service = Robolectric.buildService(UnsplashRotationService::class.java, start).create().get()
        service.baseUrl = "$base/"
        service.onStartCommand(start, 0, 1)
        awaitUntil { seen.isNotEmpty() }

        // Without a saved query the search is "nature", landscape only.
        assertEquals("/photos/random?orientation=landscape&query=nature", requests.single())
        // The user's key goes in the header after "Client-ID ".
        assertTrue(headers.single().contains("Client-ID user-key-123"))
        // The "full" URL is chosen over "regular".
        assertEquals("https://images.unsplash.com/photo-1.jpg", seen.single().getStringExtra("uri"))
    }

    @Test
    fun pexelsAndFanartSendNothingWithoutTheirHiddenKey() {
        val requests = Collections.synchronizedList(ArrayList<String>())
        val base = serve(emptyMap(), requests)
        // Built with no apiKey set.
        val pexels = Robolectric.buildService(PexelsRotationService::class.java).create().get().apply { baseUrl = "$base/" }
        val fanart = Robolectric.buildService(FanartTvRotationService::class.java).create().get().apply { baseUrl = "$base/v3/" }
        // ACTION_NEXT is sent without an earlier ACTION_START.
        pexels.onStartCommand(Intent(app, PexelsRotationService::class.java).setAction("ACTION_NEXT"), 0, 1)
        fanart.onStartCommand(Intent(app, FanartTvRotationService::class.java).setAction("ACTION_NEXT"), 0, 1)
        settle(10)

        // Neither service sent any request.
        assertEquals(emptyList<String>(), requests.toList())
    }

    /** A one-entry ustar archive. */
    private fun tar(name: String, content: ByteArray): ByteArray {
        // The ustar header: name at byte 0, mode at 100, octal size at 124, type '0' (a regular
        // file) at 156.
        val header = ByteArray(512)
        name.toByteArray().copyInto(header, 0)
        "0000644\u0000".toByteArray().copyInto(header, 100)
        String.format("%011o\u0000", content.size).toByteArray().copyInto(header, 124)
        header[156] = '0'.code.toByte()
        "        ".toByteArray().copyInto(header, 148)
        String.format("%06o\u0000 ", header.sumOf { it.toInt() and 0xff }).toByteArray().copyInto(header, 148)
        val out = ByteArrayOutputStream()
        out.write(header)
        out.write(content)
        // Pads the content to a 512-byte boundary and adds two zero blocks that end the archive;
        // 70 bytes of content would get (512 - 70) % 512 = 442 padding bytes plus 1024.
        out.write(ByteArray((512 - content.size % 512) % 512 + 1024))
        return out.toByteArray()
    }

    @Test
    fun aerialDownloadsTheAssetListAndPlaysAVideo() {
        val requests = Collections.synchronizedList(ArrayList<String>())
        val entries = """{"assets":[{"id":"1","url-1080-SDR":"https://sylvan.apple.com/Videos/comp_A001.mov"}]}"""
        // The interceptor answers every request itself and records each apple.com host with its
        // X-Apple-Store-Front header.
        HttpClientFactory.setClient(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            if (request.url.host.endsWith("apple.com")) requests += request.url.host + " " + (request.header("X-Apple-Store-Front") ?: "")
            // The first host answers with JSON that names the archive, the archive path answers
            // with the tar, and anything else is null, answered below as 404.
            val body = when (request.url.host) {
                "bag.itunes.apple.com" -> """{"aerialScreensaverSources":"https://sylvan.apple.com/itunes-assets/resources.tar"}""".toResponseBody()
                else -> if (request.url.encodedPath.endsWith("resources.tar"))
                    tar("entries.json", entries.toByteArray()).toResponseBody("application/x-tar".toMediaType()) else null
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(if (body == null) 404 else 200).message("")
                .body(body ?: "".toResponseBody()).build()
        }.build())
        val activity = home()
        val settings = backgroundScreen(R.id.optAerial)
        click(settings, R.id.layoutActivateAerial)
        click(settings, R.id.btnSaveAerial)

        assertEquals("aerial", prefs.getString("bg_type", null))
        val start = startedServices().startOf(AerialRotationService::class.java)
        val seen = pictures()
        val service = Robolectric.buildService(AerialRotationService::class.java, start).create().get()
        service.onStartCommand(start, 0, 1)
        awaitUntil { seen.isNotEmpty() }

        // The first request must carry exactly this store-front value, and the second, to the
        // archive host, none.
        assertEquals(listOf("bag.itunes.apple.com 143441-1,29", "sylvan.apple.com "), requests.take(2))
        assertEquals("https://sylvan.apple.com/Videos/comp_A001.mov", seen.single().getStringExtra("uri"))
        // The .mov entry is announced as a video and shown in the player view.
        assertTrue(seen.single().getBooleanExtra("is_video", false))
        assertTrue(shown(activity.backgroundController.backgroundPlayerView))
    }

    @Test
    fun atmospherePaintsTheSkyAndResetBringsBackTheDefaultVideo() {
        val activity = home()
        val bg = activity.backgroundController
        val settings = backgroundScreen()
        // Atmosphere has no screen of its own and is applied as soon as it is clicked.
        click(settings, R.id.optAtmosphere)
        settle(4)

        assertEquals("atmosphere", prefs.getString("bg_type", null))
        assertEquals(settings.getString(R.string.bg_current_type, "atmosphere"), settings.findViewById<TextView>(R.id.txtBgCurrentType).text.toString())
        assertFalse(bg.player.playWhenReady)
        assertFalse(shown(bg.backgroundImageView))
        // The sky is a gradient of four colours, with the video paused and the image hidden.
        assertEquals(4, (bg.mainLayout.background as GradientDrawable).colors!!.size)

        click(settings, R.id.optReset)
        // Reset asks for confirmation first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(4)
        // bg_type is removed, so the home falls back to the default video.
        assertNull(prefs.getString("bg_type", null))
        assertTrue(shown(bg.backgroundPlayerView))
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.bg_video), bg.player.currentMediaItem!!.localConfiguration!!.uri)
    }

    @Test
    fun atmosphereChosenWhileTheClipPlaysKeepsTheVideoLayerHidden() {
        val bg = home().backgroundController
        click(backgroundScreen(), R.id.optAtmosphere)
        // The paused player settles (it buffers and is ready again) under the sky.
        settle()
        awaitUntil { bg.player.playbackState == androidx.media3.common.Player.STATE_READY }
        assertFalse(shown(bg.backgroundPlayerView))
    }

    @Test
    fun theHubOpensEverySourceScreenAndBackReturnsToIt() {
        val settings = backgroundScreen()
        // Each hub entry paired with the screen it must open.
        val screens = linkedMapOf(
            R.id.optColor to BackgroundColorSettingsFragment::class.java, R.id.optLocal to LocalBackgroundFragment::class.java,
            R.id.optAdvanced to AdvancedBackgroundFragment::class.java, R.id.optRotating to RotatingBackgroundFragment::class.java,
            R.id.optPixabay to PixabayBackgroundFragment::class.java, R.id.optPexels to PexelsBackgroundFragment::class.java,
            R.id.optReddit to RedditBackgroundFragment::class.java, R.id.optFanart to FanartBackgroundFragment::class.java,
            R.id.optWallhaven to WallhavenBackgroundFragment::class.java, R.id.optUnsplash to UnsplashBackgroundFragment::class.java,
            R.id.optAerial to AerialBackgroundFragment::class.java
        )
        for ((option, screen) in screens) {
            click(settings, option)
            assertEquals(screen, settings.supportFragmentManager.findFragmentById(android.R.id.content)!!.javaClass)
            // The colour screen closes with its Cancel button; every other screen has a Back
            // button.
            click(settings, if (option == R.id.optColor) R.id.btnCancel else R.id.btnBack)
            assertEquals(BackgroundSettingsFragment::class.java, settings.supportFragmentManager.findFragmentById(android.R.id.content)!!.javaClass)
        }
    }
}
