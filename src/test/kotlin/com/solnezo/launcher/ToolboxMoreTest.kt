/*
 * Drives the three toolbox slots of the home screen: each test stores the slot tools in the shared
 * preferences, starts MainActivity, and checks the cards' views, the slot long-press menu and the
 * saved slot order. Network cards talk to a local TLS server started by serve(), which records
 * each request as host plus target in requests and answers from a map of path prefixes. stopServer
 * closes that server and puts a plain client back after each test. settle() and waitFor() move the
 * main looper in steps while real threads do the network work.
 */
package com.solnezo.launcher

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.HttpClientFactory
import unnamed.SearchHelper
import java.io.InputStream
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ToolboxMoreTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The preference file that the tests write slot tools and the city to before the activity
     * starts.
     */
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
    /**
     * The current listener: serve sets it and stopServer closes it, which ends the accept loop.
     */
    private var server: java.net.ServerSocket? = null
    /**
     * Each request as host followed by target, e.g. api.met.no/weatherapi/...; server threads add
     * to it, so every read and write locks it.
     */
    private val requests = mutableListOf<String>()

    @After
    fun stopServer() {
        server?.close()
        // The new OkHttpClient replaces the shared client that serve pointed at this test's port.
        HttpClientFactory.setClient(OkHttpClient())
    }

    /**
     * Each step moves the looper clock 100 ms and sleeps 20 ms of real time for worker threads;
     * the default 40 steps are 4 s of looper time.
     */
    private fun settle(steps: Int = 40) = repeat(steps) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun waitFor(seconds: Int, done: () -> Boolean) {
        // Real time bounds the wait: each check is followed by five settle steps, so a condition
        // that never holds stops after the given seconds and the assertion after it reports the
        // failure.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) settle(5)
    }

    private fun start(vararg slots: String): MainActivity {
        val edit = prefs.edit()
        (1..3).forEach { edit.putString("toolbox_slot_$it", slots.getOrElse(it - 1) { "none" }) }
        edit.commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    private fun slot(activity: MainActivity, n: Int): View =
        activity.findViewById<ViewGroup>(listOf(R.id.slot_container_1, R.id.slot_container_2, R.id.slot_container_3)[n - 1]).getChildAt(0)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Collects Button views depth first through every ViewGroup, so menu buttons are found however
     * the popup nests them.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Long-presses the slot's card and clicks the menu button with the given label. */
    private fun menu(activity: MainActivity, n: Int, label: Int) {
        // The long press must be consumed and leaves the slot menu in toolSelectionPopup; first
        // throws if no button has the label's text.
        assertTrue(slot(activity, n).performLongClick())
        buttons(activity.toolboxManager.toolSelectionPopup.contentView).first { it.text == app.getString(label) }.performClick()
        settle(5)
    }

    /**
     * Reads one byte at a time up to a newline, so body bytes after the header block stay in the
     * stream; a trailing CR is dropped, null comes only at end of stream with nothing read, and
     * each byte becomes one char.
     */
    private fun readLine(input: InputStream): String? {
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c == -1) return if (sb.isEmpty()) null else sb.toString()
            if (c == '\n'.code) return sb.toString().trimEnd('\r')
            sb.append(c.toChar())
        }
    }

    /**
     * A TLS server on 127.0.0.1 with a certificate for the hosts; the shared OkHttp client resolves every host to it
     * and sends its sockets to the server's port. Each reply is looked up by path prefix when the request comes
     * (a missing one is a 404); a request body is read in full before the answer.
     */
    private fun serve(hosts: List<String>, replies: Map<String, () -> ByteArray>) {
        val tls = LocalTls(hosts)
        // Port 0 lets the system pick a free port; backlog 50, bound only to the loopback address.
        val listener = tls.context.serverSocketFactory.createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        // The accept loop runs on a daemon thread, and each connection gets its own thread, so a
        // long download does not hold up the next request.
        Thread {
            while (!listener.isClosed) {
                // Closing the listener makes accept throw, which ends the loop.
                val socket = try { listener.accept() } catch (e: Exception) { break }
                Thread {
                    try {
                        socket.use { sock ->
                            val input = sock.getInputStream().buffered()
                            // The target is the second word of the request line, e.g. GET
                            // /v1/search?name=Oslo HTTP/1.1 gives /v1/search?name=Oslo; an empty
                            // stream or a line without it ends the connection with no answer.
                            val target = readLine(input)?.split(" ")?.getOrNull(1) ?: return@Thread
                            var host = ""
                            var length = 0L
                            while (true) {
                                val line = readLine(input) ?: break
                                if (line.isEmpty()) break
                                // Header names match without regard to case; the port after a
                                // colon is cut off, so speed.isp.example:8080 is stored as
                                // speed.isp.example.
                                if (line.startsWith("Host:", true)) host = line.substring(5).trim().substringBefore(":")
                                if (line.startsWith("Content-Length:", true)) length = line.substring(15).trim().toLong()
                            }
                            // Recorded before the body is read and a reply chosen, so a request
                            // shows up even when no answer follows, and the geocoder reply can
                            // read its own request back.
                            synchronized(requests) { requests += host + target }
                            val buffer = ByteArray(65536)
                            // Drains the body in chunks of at most 64 KiB until Content-Length is
                            // used up, so an upload is fully received before the reply; a stream
                            // that ends early stops the loop.
                            while (length > 0) {
                                val n = input.read(buffer, 0, minOf(buffer.size.toLong(), length).toInt())
                                if (n < 0) break
                                length -= n
                            }
                            // The first entry whose key is a prefix of the target wins; the map is
                            // locked because a test may add a reply while the server runs, and
                            // each reply lambda runs per request.
                            val reply = synchronized(replies) { replies.entries.firstOrNull { target.startsWith(it.key) }?.value }
                            val body = reply?.invoke() ?: ByteArray(0)
                            // A missing reply gives 404 with an empty body; the exact
                            // Content-Length and Connection: close tell the client where the body
                            // ends.
                            val head = "HTTP/1.1 ${if (reply != null) 200 else 404} X\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n"
                            sock.getOutputStream().apply { write(head.toByteArray()); write(body); flush() }
                        }
                    } catch (e: Exception) {
                        // A stream the client cut off (cancel, end of a timed run).
                    }
                }.start()
            }
        }.apply { isDaemon = true }.start()
        // server is set before the client is pointed, so stopServer closes the listener even if
        // that step throws.
        server = listener
        val port = listener.localPort
        tls.pointSharedClientAt(port)
    }

    // --- speed test ---

    private val speedHosts = listOf("www.speedtest.net", "speed.isp.example")
    /**
     * The server list names speed.isp.example:8080, and every socket goes to the local port
     * anyway; the download is 4 shl 20 = 4,194,304 zero bytes, and the upload gets a short text
     * reply.
     */
    private val speedReplies = mapOf(
        "/api/js/servers" to { """[{"url":"https://speed.isp.example:8080/speedtest/upload.php"}]""".toByteArray() },
        "/speedtest/latency.txt" to { "test=test".toByteArray() },
        "/speedtest/random4000x4000.jpg" to { ByteArray(4 shl 20) },
        "/speedtest/upload.php" to { "size=0".toByteArray() },
    )

    @Test
    fun speedTestMeasuresLatencyDownloadAndUploadAgainstTheFoundServer() {
        serve(speedHosts, speedReplies)
        val card = slot(start("speed_test"), 1)
        val startButton = card.findViewById<Button>(R.id.btnSpeedStart)
        startButton.performClick()
        // During the run the start button is disabled and cancel is shown.
        assertFalse(startButton.isEnabled)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.btnSpeedCancel).visibility)
        assertEquals(app.getString(R.string.speed_test_testing), text(card, R.id.txtSpeedStatus))

        // Two timed runs of 12 s each (download, then upload).
        waitFor(45) { startButton.isEnabled }

        // Ping is whole milliseconds; each speed has one decimal and is not zero, so bytes went
        // through both ways.
        assertTrue(text(card, R.id.txtSpeedPing), text(card, R.id.txtSpeedPing).matches(Regex("\\d+ ms")))
        val download = text(card, R.id.txtSpeedDownload)
        assertTrue(download, download.matches(Regex("\\d+\\.\\d Mbps")) && download != "0.0 Mbps")
        val upload = text(card, R.id.txtSpeedUpload)
        assertTrue(upload, upload.matches(Regex("\\d+\\.\\d Mbps")) && upload != "0.0 Mbps")
        val mbps = download.removeSuffix(" Mbps").toDouble()
        // The expected rating comes from the shown download: above 50 excellent, above 20 good,
        // otherwise poor; e.g. 35.2 gives good.
        val rating = if (mbps > 50) R.string.status_excellent else if (mbps > 20) R.string.status_good else R.string.status_poor
        assertEquals(app.getString(rating), text(card, R.id.txtSpeedStatus))
        assertTrue(text(card, R.id.txtSpeedLastTime).startsWith(app.getString(R.string.speed_test_last) + ": "))
        assertEquals(View.GONE, card.findViewById<View>(R.id.btnSpeedCancel).visibility)
        val paths = synchronized(requests) { requests.toList() }
        // The server list is the first request, and an upload to the listed server shows the
        // second phase ran.
        assertEquals("www.speedtest.net/api/js/servers?engine=js&limit=10", paths.first())
        assertTrue(paths.any { it.startsWith("speed.isp.example/speedtest/upload.php") })
    }

    @Test
    fun speedTestCancelStopsTheDownloadAndNoServerMeansError() {
        serve(speedHosts, speedReplies)
        val card = slot(start("speed_test"), 1)
        val startButton = card.findViewById<Button>(R.id.btnSpeedStart)
        startButton.performClick()
        // The ping is shown when the server is chosen; the download runs then.
        waitFor(10) { text(card, R.id.txtSpeedPing).matches(Regex("\\d+ ms")) }
        card.findViewById<Button>(R.id.btnSpeedCancel).performClick()
        waitFor(10) { startButton.isEnabled }
        assertEquals("Cancelled", text(card, R.id.txtSpeedStatus))
        // Cancelling during the download leaves the upload at its placeholder, and no upload
        // request was made.
        assertEquals("-- Mbps", text(card, R.id.txtSpeedUpload))
        assertFalse(synchronized(requests) { requests.any { it.contains("upload.php") } })

        // An empty server list ends the next run in the error state.
        server?.close()
        // The new serve replaces server and the client's port; with an empty list there is no
        // server to test, and the run ends in Error.
        serve(speedHosts, mapOf("/api/js/servers" to { "[]".toByteArray() }))
        startButton.performClick()
        waitFor(10) { startButton.isEnabled }
        assertEquals("Error", text(card, R.id.txtSpeedStatus))
    }

    // --- weather cards ---

    private val metNo = """{"properties":{"timeseries":[
        {"time":"2025-01-10T12:00:00Z","data":{"instant":{"details":{"air_temperature":-3.4,"relative_humidity":81.0,
            "air_pressure_at_sea_level":1012.3,"wind_speed":4.2,"wind_from_direction":200.0}},
          "next_1_hours":{"summary":{"symbol_code":"snow"},"details":{"probability_of_precipitation":60.0}},"next_6_hours":{"summary":{"symbol_code":"cloudy"}}}},
        {"time":"2025-01-10T13:00:00Z","data":{"instant":{"details":{"air_temperature":-2.0}}}},
        {"time":"2025-01-10T14:00:00Z","data":{"instant":{"details":{"air_temperature":-1.0}}}},
        {"time":"2025-01-10T15:00:00Z","data":{"instant":{"details":{"air_temperature":0.5}}}},
        {"time":"2025-01-11T12:00:00Z","data":{"instant":{"details":{"air_temperature":1.0}},
          "next_6_hours":{"summary":{"symbol_code":"clearsky_day"}}}}]}}"""

    /**
     * A manual city, Oslo, and the metno provider; commit stores them before start reads them.
     */
    private fun weatherCity() = prefs.edit().putString("preferred_weather_provider", "metno").putString("manual_city", "Oslo")
        .putBoolean("is_manual_location", true).commit()

    /** The geocoder places every asked name (59.91, 10.75); MET Norway answers [metNo]. */
    private fun serveWeather() = serve(
        listOf("geocoding-api.open-meteo.com", "api.met.no"),
        mapOf(
            "/v1/search" to {
                // Echoes the asked name from the latest search in requests: a stored target with
                // name=Bergen& gives a result named Bergen at the same coordinates.
                val name = synchronized(requests) { requests.last { "/v1/search" in it } }.substringAfter("name=").substringBefore("&")
                """{"results":[{"name":"$name","latitude":59.91,"longitude":10.75}]}""".toByteArray()
            },
            "/weatherapi/locationforecast/2.0/complete" to { metNo.toByteArray() },
        ),
    )

    @Test
    fun hourlyAndDailyCardsShowTheProvidersForecastForTheCity() {
        serveWeather()
        weatherCity()
        val activity = start("weather_hourly", "weather_daily")
        val hourly = slot(activity, 1)
        val daily = slot(activity, 2)
        val hours = hourly.findViewById<LinearLayout>(R.id.labelsContainer)
        val days = daily.findViewById<LinearLayout>(R.id.labelsContainer)
        // Both containers must get their rows before the asserts.
        waitFor(10) { hours.childCount > 0 && days.childCount > 0 }

        // Every third time step: 12:00 and 15:00; the graph gets their temperatures.
        assertEquals(listOf("12:00", "15:00"), (0 until hours.childCount).map { text(hours.getChildAt(it), R.id.txtTime) })
        // The graph holds whole degrees, -3 and 0, for the served -3.4 and 0.5.
        assertEquals(listOf(-3, 0), hourly.findViewById<WeatherGraphView>(R.id.weatherGraph).data)
        assertEquals("Oslo", text(hourly, R.id.txtCityName))
        assertEquals("MET Norway", text(hourly, R.id.txtProviderName))
        // One row per day: high and low of the day's temperatures.
        assertEquals(listOf("0\u00b0 -3\u00b0", "1\u00b0 1\u00b0"), (0 until days.childCount).map { text(days.getChildAt(it), R.id.txtTemps) })
        assertEquals(listOf("10/01", "11/01"), (0 until days.childCount).map { text(days.getChildAt(it), R.id.txtDate) })
        assertEquals(View.GONE, daily.findViewById<View>(R.id.txtWeatherLoading).visibility)
    }

    @Test
    fun aNewCityFromTheCityDialogReloadsTheHourlyAndDailyCards() {
        serveWeather()
        weatherCity()
        val activity = start("weather_hourly", "weather_daily")
        val cards = listOf(slot(activity, 1), slot(activity, 2))
        waitFor(10) { cards.all { text(it, R.id.txtCityName) == "Oslo" } }
        // A click on the weather container opens the city dialog; the geocoder echoes Bergen, so
        // both cards must show it.
        activity.findViewById<View>(R.id.weatherContainer).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editCityName).setText("Bergen")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        waitFor(10) { cards.all { text(it, R.id.txtCityName) == "Bergen" } }
        assertEquals(listOf("Bergen", "Bergen"), cards.map { text(it, R.id.txtCityName) })
    }

    // --- the home's weather (header, Settings' city, sky arc, "Weather now" card) ---

    @Test
    fun aCitySavedInGeneralSettingsBringsItsWeatherToTheHome() {
        // Called first so that this test's home registers with a new manager instance.
        freshLocalBroadcasts()
        serveWeather()
        weatherCity()
        val home = start()
        waitFor(10) { home.currentCity == "Oslo" }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        settings.findViewById<View>(R.id.btnChangeCity).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Typed in lower case; the home's city is expected as Bergen.
        dialog.findViewById<EditText>(R.id.editCityName).setText("bergen")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        waitFor(10) { home.currentCity == "Bergen" }
        assertEquals("Bergen", home.currentCity)
    }

    @Test
    fun aSnowyAnswerPutsTheSnowyIconOnTheHeader() {
        serveWeather()
        weatherCity()
        val home = start()
        waitFor(10) { home.currentCity == "Oslo" }
        // getIdentifier returns 0 when no drawable has that name, so the id is checked before
        // comparing.
        val snowy = app.resources.getIdentifier("ic_weather_snowy_color", "drawable", app.packageName)
        assertNotEquals(0, snowy)
        assertEquals(snowy, shadowOf(home.findViewById<ImageView>(R.id.weatherIcon).drawable).createdFromResId)
    }

    @Test
    fun theMetNorwayPlaceSetsTheSkyArc() {
        serveWeather()
        weatherCity()
        // -1 marks no value yet; the finally block puts back 360 and 1080 minutes (06:00 and
        // 18:00) for later tests.
        SearchHelper.sunriseMinutes = -1
        try {
            start()
            waitFor(10) { SearchHelper.sunriseMinutes != -1 }
            assertNotEquals(-1, SearchHelper.sunriseMinutes)
        } finally {
            SearchHelper.sunriseMinutes = 360
            SearchHelper.sunsetMinutes = 1080
        }
    }

    @Test
    fun aWeatherNowCardChosenWhileTheAnswerIsCachedShowsIt() {
        serveWeather()
        weatherCity()
        val home = start("ram_monitor")
        waitFor(10) { home.currentCity == "Oslo" }
        menu(home, 1, R.string.menu_change_card)
        // The current weather card replaces ram_monitor after Oslo's weather has already come, and
        // must show Oslo after only five settle steps.
        buttons(home.toolboxManager.toolSelectionPopup.contentView).first { it.text == app.getString(R.string.tool_weather_current) }.performClick()
        settle(5)
        assertEquals("Oslo", text(slot(home, 1), R.id.txtCityName))
    }

    // --- slot menu ---

    @Test
    fun slotMenuRefreshLoadsTheCardAgain() {
        // Mutable so the forecast reply can be added later; until then forecast requests get 404.
        val replies = mutableMapOf<String, () -> ByteArray>(
            "/v1/search" to { """{"results":[{"name":"Oslo","latitude":59.91,"longitude":10.75}]}""".toByteArray() },
        )
        // MET Norway does not answer at first: the card stays empty.
        serve(listOf("geocoding-api.open-meteo.com", "api.met.no"), replies)
        weatherCity()
        val activity = start("weather_hourly")
        waitFor(10) { synchronized(requests) { requests.any { it.startsWith("api.met.no") } } }
        // Settles after the first forecast request so its 404 is handled before the empty card is
        // checked.
        settle(10)
        val hours = slot(activity, 1).findViewById<LinearLayout>(R.id.labelsContainer)
        assertEquals(0, hours.childCount)

        // Locked like the server's lookup; from here on forecast requests are answered.
        synchronized(replies) { replies["/weatherapi/locationforecast/2.0/complete"] = { metNo.toByteArray() } }
        menu(activity, 1, R.string.menu_refresh)
        waitFor(10) { hours.childCount > 0 }
        // Two rows, 12:00 and 15:00, as in the first weather test.
        assertEquals(2, hours.childCount)
    }

    @Test
    fun slotMenuMovesAndClearsTheSlot() {
        val activity = start("ram_monitor", "ping_monitor", "traffic_monitor")
        // Move: the slot is marked as moving and vertical focus stays on it until OK.
        menu(activity, 2, R.string.menu_move_slot)
        val moving = slot(activity, 2)
        // selectedSlotId holds the moving slot's view id, -1 when none; up and down focus point at
        // the card itself, so it keeps focus.
        assertEquals(R.id.slot_2_view_id, activity.selectedSlotId)
        assertEquals(moving.id, moving.nextFocusUpId)
        assertEquals(moving.id, moving.nextFocusDownId)
        // A second long press while moving shows no menu.
        activity.toolboxManager.toolSelectionPopup = null
        assertTrue(moving.performLongClick())
        assertEquals(null, activity.toolboxManager.toolSelectionPopup)
        // DPAD_CENTER is OK and ends the move.
        moving.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        settle(5)
        assertEquals(-1, activity.selectedSlotId)
        // The focus links no longer point at the card itself.
        assertNotEquals(slot(activity, 2).id, slot(activity, 2).nextFocusUpId)
        // Focus comes back to the moved slot's card.
        assertTrue(slot(activity, 2).hasFocus())

        // Clear: the slot is saved as "none" and its place stays empty.
        menu(activity, 3, R.string.btn_clear_slot)
        assertEquals("none", prefs.getString("toolbox_slot_3", null))
        // A cleared slot's container is INVISIBLE rather than GONE, so it keeps its place, and the
        // other slots keep their tools.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.slot_container_3).visibility)
        assertEquals("ram_monitor", prefs.getString("toolbox_slot_1", null))
    }

    @Test
    fun movingASlotSwapsItsToolWithTheNeighbourUntilOk() {
        val activity = start("ram_monitor", "ping_monitor", "traffic_monitor")
        menu(activity, 1, R.string.menu_move_slot)
        // Right twice carries the RAM card to slot 3; a third right at the end moves nothing; OK ends the move.
        listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER).forEach {
            // Each key goes to the view of selectedSlotId, which follows the moving card: right
            // once gives ping, ram, traffic; right again gives ping, traffic, ram; the third right
            // at slot 3 changes nothing.
            activity.findViewById<View>(activity.selectedSlotId).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
            settle(5)
        }
        assertEquals(listOf("ping_monitor", "traffic_monitor", "ram_monitor"), (1..3).map { prefs.getString("toolbox_slot_$it", null) })
        assertEquals(-1, activity.selectedSlotId)
        // The RAM card is now in slot 3 and keeps focus, and the ping card is in slot 1.
        assertTrue(slot(activity, 3).findViewById<View>(R.id.txtRamUsage) != null && slot(activity, 3).hasFocus())
        assertTrue(slot(activity, 1).findViewById<View>(R.id.txtPingValue) != null)
    }
}
