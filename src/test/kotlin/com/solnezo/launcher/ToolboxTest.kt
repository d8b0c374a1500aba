/*
 * Exercises each toolbox card end to end under Robolectric: the slot menu, the system monitors fed
 * by shadowed system services, and the network cards fed by a local TLS socket server. start
 * commits the three slot preferences and builds MainActivity. settle and settleWhile then
 * alternate main-looper time with real sleeps, so the cards' worker threads finish and their
 * posted updates apply. serve answers by path prefix for any host and points the shared OkHttp
 * client at its port; stopServer closes it and restores a fresh client after every test.
 */
package com.solnezo.launcher

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiInfo
import java.util.concurrent.TimeUnit
import java.net.InetAddress
import okhttp3.OkHttpClient
import org.junit.After
import unnamed.HttpClientFactory
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.webkit.WebView
import android.widget.ImageView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ToolboxTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every write is committed before the activity is built, so its start-up reads see it.
     */
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)

    /** Runs the main looper in 100 ms steps (the monitors refresh every 3 s) while worker threads run. */
    private fun settle(steps: Int = 40) = repeat(steps) {
        // The 20 ms real sleep gives worker threads time between slices; 40 steps cover 4 s of
        // looper time, past one 3 s refresh.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    /** Starts the home screen with the given tools in the first slots; the other slots are set to "none". */
    private fun start(vararg slots: String): MainActivity {
        val edit = prefs.edit()
        // With no arguments nothing is written and the activity's own default slots apply.
        // Otherwise the slots beyond those given become none, so one tool leaves slots 2 and 3
        // empty.
        if (slots.isNotEmpty()) (1..3).forEach { edit.putString("toolbox_slot_$it", slots.getOrElse(it - 1) { "none" }) }
        edit.commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    /**
     * n is 1-based, and each container's first child is its card.
     */
    private fun slot(activity: MainActivity, n: Int): View =
        activity.findViewById<ViewGroup>(listOf(R.id.slot_container_1, R.id.slot_container_2, R.id.slot_container_3)[n - 1]).getChildAt(0)

    /**
     * The listening socket from serve; closing it ends the accept loop.
     */
    private var server: java.net.ServerSocket? = null

    @After
    fun stopServer() {
        // Closing makes accept throw, which ends the serving loop.
        server?.close()
        // The fresh client keeps later tests from dialing this closed port.
        HttpClientFactory.setClient(OkHttpClient())
    }

    /**
     * Serves the given paths (any host) over TLS on 127.0.0.1 with a certificate for the hosts, and points the
     * shared OkHttp client at it (hosts resolve to 127.0.0.1, sockets go to the server's port); the code's URLs stay.
     */
    private fun serve(hosts: List<String>, replies: Map<String, String>, requests: MutableList<String>) {
        // LocalTls supplies the SSL context whose certificate covers these hosts.
        val tls = LocalTls(hosts)
        // A plain TLS socket server: it takes the request line as sent (the JDK's HttpServer refuses some
        // characters that OkHttp leaves unescaped in a query) and answers one request per connection.
        val listener = tls.context.serverSocketFactory.createServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        // The accept loop runs on a daemon thread so it never keeps the JVM alive, and each
        // connection gets its own thread so one slow exchange blocks no other.
        Thread {
            while (!listener.isClosed) {
                // Once the listener is closed, accept throws and the loop ends.
                val socket = try { listener.accept() } catch (e: Exception) { break }
                Thread {
                    socket.use { sock ->
                        val reader = sock.getInputStream().bufferedReader()
                        // The target is the request line's second token (method, target, version).
                        // A connection with no request line is dropped without a reply.
                        val target = reader.readLine()?.split(" ")?.getOrNull(1) ?: return@Thread
                        var host = ""
                        // Headers are read up to the blank line and only Host is kept; any request
                        // body is left unread.
                        while (true) {
                            val line = reader.readLine() ?: break
                            if (line.isEmpty()) break
                            if (line.startsWith("Host:", true)) host = line.substring(5).trim()
                        }
                        // Recorded as host plus target so tests can check which hosts were asked,
                        // under the lock because handlers run concurrently.
                        synchronized(requests) { requests += host + target }
                        // Keys are matched against the path alone, in insertion order, so a longer
                        // path must come before any shorter key it starts with, as /3/tv/7/videos
                        // does before /3/tv/7.
                        val reply = replies.entries.firstOrNull { target.startsWith(it.key) }?.value
                        val body = (reply ?: "").toByteArray()
                        // An unmatched path gets 404 with an empty body. The exact Content-Length
                        // plus Connection: close let the client read the whole reply and not reuse
                        // the socket, which fits one request per connection.
                        val head = "HTTP/1.1 ${if (reply != null) 200 else 404} X\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n"
                        sock.getOutputStream().apply { write(head.toByteArray()); write(body); flush() }
                    }
                }.start()
            }
        }.apply { isDaemon = true }.start()
        server = listener
        val port = listener.localPort
        tls.pointSharedClientAt(port)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Collects buttons depth first in child order, so first finds the earliest matching button.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun longPressOnASlotPicksAnotherToolAndTheSlotShowsIt() {
        val activity = start()
        // Defaults: RAM, ping, traffic.
        assertNotNull(slot(activity, 1).findViewById<View>(R.id.txtRamUsage))
        assertNotNull(slot(activity, 2).findViewById<View>(R.id.txtPingValue))
        assertNotNull(slot(activity, 3).findViewById<View>(R.id.txtDownloadSpeed))

        // The long press must be consumed (true), and it opens the slot's menu in the manager's
        // popup.
        assertTrue(slot(activity, 1).performLongClick())
        // The slot's menu: "change card" opens the tool picker under the card.
        buttons(activity.toolboxManager.toolSelectionPopup.contentView).first { it.text == app.getString(R.string.menu_change_card) }.performClick()
        val popup = activity.toolboxManager.toolSelectionPopup
        assertTrue(popup.isShowing)
        val choices = buttons(popup.contentView)
        // The tools held by the other slots (and "none") are not offered.
        val labels = choices.map { it.text.toString() }
        assertFalse(labels.contains(app.getString(R.string.tool_ping)))
        assertFalse(labels.contains(app.getString(R.string.tool_traffic)))
        // Picking a tool must close the picker, save the tool as slot 1 and rebuild the card.
        choices.first { it.text == app.getString(R.string.tool_wifi_monitor) }.performClick()
        settle(5)

        assertFalse(popup.isShowing)
        assertEquals("wifi_monitor", prefs.getString("toolbox_slot_1", null))
        assertNotNull(slot(activity, 1).findViewById<View>(R.id.txtWifiSsid))
        // The replacement card takes over the slot's fixed view id.
        assertEquals(R.id.slot_1_view_id, slot(activity, 1).id)
    }

    @Test
    fun ramMonitorShowsTheMemoryInUseAndTheCpuLoad() {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            // 4 GiB total with 1 GiB free leaves 3 GiB used, shown as 3.00 / 4.00 GB and 75%.
            totalMem = 4L shl 30
            availMem = 1L shl 30
        })
        val card = slot(start("ram_monitor"), 1)
        assertEquals("3.00 / 4.00 GB", text(card, R.id.txtRamUsage))
        assertEquals(75, card.findViewById<ProgressBar>(R.id.pbRamUsage).progress)
        // CPU load depends on the host machine, so only its form is checked.
        assertTrue(text(card, R.id.txtCpuUsage).matches(Regex("\\d+%")))
    }

    @Test
    fun trafficMonitorShowsTheRateBetweenTwoSamples() {
        // Both counters start at 1 000 000 bytes, so the first sample has a baseline.
        ShadowTrafficStats.setTotalRxBytes(1_000_000)
        ShadowTrafficStats.setTotalTxBytes(1_000_000)
        val activity = start("traffic_monitor")
        // Received ~50 MB and sent nothing since the first sample.
        ShadowTrafficStats.setTotalRxBytes(51_000_000)
        settle()
        val card = slot(activity, 1)
        // The rate depends on the real time between samples, so only the format is checked; the
        // message carries the actual text on failure.
        assertTrue(text(card, R.id.txtDownloadSpeed), text(card, R.id.txtDownloadSpeed).matches(Regex("[\\d.]+ (MB|KB)/s")))
        // The sent counter never moved, so the upload rate is exactly zero.
        assertEquals("0 KB/s", text(card, R.id.txtUploadSpeed))
    }

    @Test
    fun pingMonitorMeasuresTheConfiguredHost() {
        // The hosts setting points the monitor at this machine.
        prefs.edit().putString("ping_hosts", "127.0.0.1").commit()
        val activity = start("ping_monitor")
        // Real pings to the loopback address can take a while, so the wait allows up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000
        val card = slot(activity, 1)
        while (text(card, R.id.txtPingValue).isBlank() && System.currentTimeMillis() < deadline) settle(5)
        assertTrue(text(card, R.id.txtPingValue).matches(Regex("\\d+ ms")))
        assertEquals("0%", text(card, R.id.txtLossValue))
        // Loopback latency may land in either of the two best tiers.
        assertTrue(text(card, R.id.txtPingStatus).contains(app.getString(R.string.status_excellent)) ||
            text(card, R.id.txtPingStatus).contains(app.getString(R.string.status_good)))
    }

    @Test
    fun wifiMonitorShowsTheConnectedNetworkOrEthernet() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadowed connectivity manager reports Wi-Fi transport for the active network, and
        // the Wi-Fi manager supplies the connection details.
        val wifiCaps = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifiCaps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifiCaps)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("HomeNet")
        shadowOf(info).setNetworkId(3)
        shadowOf(info).setRssi(-55)
        shadowOf(info).setLinkSpeed(433)
        // 5180 MHz is Wi-Fi channel 36 in the 5 GHz band: (5180 − 5000) / 5 = 36.
        shadowOf(info).setFrequency(5180)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)

        val activity = start("wifi_monitor")
        val card = slot(activity, 1)
        assertEquals("HomeNet", text(card, R.id.txtWifiSsid))
        assertTrue(text(card, R.id.txtWifiSignal).startsWith("-55 dBm"))
        assertEquals("433 Mbps", text(card, R.id.txtWifiSpeed))
        assertEquals("5 GHz", text(card, R.id.txtWifiBand))
        assertEquals("Kanal 36", text(card, R.id.txtWifiChannel))
        // The Ethernet line stays hidden while on Wi-Fi.
        assertEquals(View.GONE, card.findViewById<View>(R.id.txtEthernetStatus).visibility)

        // A cable plugged in: the card shows Ethernet on the next refresh.
        val ethCaps = ShadowNetworkCapabilities.newInstance()
        shadowOf(ethCaps).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ethCaps)
        // settle's 4 s of looper time spans the 3 s refresh.
        settle()
        assertEquals("Ethernet", text(card, R.id.txtWifiSsid))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.txtEthernetStatus).visibility)
    }

    @Test
    fun earthquakeMonitorListsTheServedQuakesKeptByTheRegionRules() {
        val requests = mutableListOf<String>()
        val now = System.currentTimeMillis()
        // Only the USGS feed returns quakes; the EMSC query returns an empty list.
        serve(
            listOf("earthquake.usgs.gov", "www.seismicportal.eu", "deprem.afad.gov.tr"),
            mapOf(
                "/earthquakes/feed/v1.0/summary/2.5_day.geojson" to """{"features":[
                  {"id":"a1","properties":{"mag":5.1,"time":${now - 60_000},"place":"Off the coast of Japan"},"geometry":{"coordinates":[142.0,38.0,10.0]}},
                  {"id":"a2","properties":{"mag":3.4,"time":${now - 120_000},"place":"Chile"},"geometry":{"coordinates":[-70.0,-30.0,20.0]}},
                  {"id":"a3","properties":{"mag":3.6,"time":${now - 180_000},"place":"Western Turkey"},"geometry":{"coordinates":[28.0,38.5,7.0]}}
                ]}""",
                "/fdsnws/event/1/query" to """{"features":[]}""",
            ),
            requests,
        )
        // A city outside Turkey: AFAD is not asked.
        prefs.edit().putString("manual_city", "Oslo").putBoolean("is_manual_location", true).commit()
        noImageDownloads()
        val activity = start("earthquake_monitor")
        val card = slot(activity, 1)
        val list = card.findViewById<LinearLayout>(R.id.earthquakeListContainer)
        // Waits up to 10 s for the first rows to appear.
        settleWhile { list.childCount == 0 }

        // Reduced to a set of host names, so repeated calls to one host don't change the check.
        val hosts = synchronized(requests) { requests.map { it.substringBefore("/") }.toSet() }
        assertEquals(setOf("earthquake.usgs.gov", "www.seismicportal.eu"), hosts)
        // Magnitude 4.5+ anywhere; 3.0-4.5 only inside the Turkey box; newest first.
        val places = (0 until list.childCount).map { text(list.getChildAt(it), R.id.txtEqPlace) }
        // Chile's 3.4 lies outside the box and under 4.5, so it is dropped. Japan, 60 s old, comes
        // before Western Turkey at 180 s.
        assertEquals(listOf("Off the coast of Japan", "Western Turkey"), places)
        assertEquals("5.1", text(list.getChildAt(0), R.id.txtEqMag))
        // A row opens the quake's detail dialog.
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Off the coast of Japan", dialog.findViewById<TextView>(R.id.txtDetailPlace).text.toString())
        assertEquals("5.1", dialog.findViewById<TextView>(R.id.txtDetailMag).text.toString())
        // Depth is the third GeoJSON coordinate, 10.0, shown in km.
        assertEquals("10.0 km", dialog.findViewById<TextView>(R.id.txtDetailDepth).text.toString())
    }

    @Test
    fun currentWeatherCardShowsTheChosenProvidersWeatherForTheManualCity() {
        val requests = mutableListOf<String>()
        serve(
            listOf("geocoding-api.open-meteo.com", "api.met.no"),
            mapOf(
                "/v1/search" to """{"results":[{"name":"Oslo","latitude":59.91,"longitude":10.75}]}""",
                "/weatherapi/locationforecast/2.0/complete" to """{"properties":{"timeseries":[
                  {"time":"2025-01-10T12:00:00Z","data":{
                    "instant":{"details":{"air_temperature":-3.4,"relative_humidity":81.0,
                      "air_pressure_at_sea_level":1012.3,"wind_speed":4.2,"wind_from_direction":200.0}},
                    "next_1_hours":{"summary":{"symbol_code":"snow"},"details":{"probability_of_precipitation":60.0}},
                    "next_6_hours":{"summary":{"symbol_code":"cloudy"}}}}]}}""",
            ),
            requests,
        )
        // met.no is chosen, and the manual city Oslo is geocoded before the forecast request.
        prefs.edit().putString("preferred_weather_provider", "metno").putString("manual_city", "Oslo")
            .putBoolean("is_manual_location", true).commit()
        val activity = start("weather_current")
        val card = slot(activity, 1)
        settleWhile { text(card, R.id.txtTemperature).isBlank() }

        assertTrue(synchronized(requests) { requests.any { it.startsWith("api.met.no") } })
        // −3.4 °C is shown as −3 with a degree sign, cut toward zero.
        assertEquals("-3\u00b0", text(card, R.id.txtTemperature))
        assertEquals("Oslo", text(card, R.id.txtCityName))
        // A relative humidity of 81.0 is shown as a whole percent.
        assertEquals("81%", text(card, R.id.txtHumidity))
        // The loading label is hidden once the data arrive.
        assertEquals(View.GONE, card.findViewById<View>(R.id.txtWeatherLoading).visibility)
    }

    @Test
    fun nowPlayingCardListsTheServedRecentMovies() {
        val requests = mutableListOf<String>()
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        // Release dates 10 and 400 days back put one film on each side of the 120-day cutoff.
        val recent = day.format(java.util.Date(System.currentTimeMillis() - 10L * 86_400_000))
        val old = day.format(java.util.Date(System.currentTimeMillis() - 400L * 86_400_000))
        serve(
            listOf("api.themoviedb.org"),
            mapOf("/3/movie/now_playing" to """{"results":[
                {"id":1,"title":"Fresh Film","poster_path":null,"release_date":"$recent","vote_average":7.5},
                {"id":2,"title":"Old Film","poster_path":null,"release_date":"$old","vote_average":6.0}]}"""),
            requests,
        )
        noImageDownloads()
        val activity = start("movies_now")
        val card = slot(activity, 1)
        val list = card.findViewById<LinearLayout>(R.id.moviesListContainer)
        settleWhile { list.childCount == 0 }

        // Exactly one request is recorded, and it went to now_playing.
        assertTrue(synchronized(requests) { requests.single().startsWith("api.themoviedb.org/3/movie/now_playing?") })
        // Releases older than 120 days are left out.
        assertEquals(listOf("Fresh Film"), (0 until list.childCount).map { text(list.getChildAt(it), R.id.txtMovieTitle) })
    }

    @Test
    fun topUpcomingAndOscarCardsListTheServedMovies() {
        // An upcoming release date 10 days ahead.
        val soon = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis() + 10L * 86_400_000))
        serve(
            listOf("api.themoviedb.org"),
            mapOf(
                // The Oscar card keeps list 28's films with a poster; the discover query (no posters) fills the top card.
                "/3/list/28" to """{"items":[{"id":3,"title":"Oscar Film","poster_path":"/o.jpg","release_date":"2023-05-01"}]}""",
                "/3/discover/movie" to """{"total_pages":1,"results":[{"id":1,"title":"Top Film","poster_path":null,"release_date":"1994-09-23"}]}""",
                "/3/movie/upcoming" to """{"results":[{"id":2,"title":"Soon Film","poster_path":null,"release_date":"$soon"}]}""",
            ),
            mutableListOf(),
        )
        noImageDownloads()
        // Three cards at once, one per slot, all fed by the same server.
        val activity = start("movie_recommendations", "movies_upcoming", "movies_oscar")
        val lists = listOf(R.id.topMoviesListContainer, R.id.upcomingMoviesListContainer, R.id.oscarMoviesListContainer)
            .mapIndexed { i, id -> slot(activity, i + 1).findViewById<LinearLayout>(id) }
        // Waits until each of the three lists has at least one row.
        settleWhile { lists.any { it.childCount == 0 } }
        // Only the first line of each row's title text is compared.
        assertEquals(listOf("Top Film", "Soon Film", "Oscar Film"), lists.map { text(it.getChildAt(0), R.id.txtMovieTitle).substringBefore("\n") })
    }

    @Test
    fun topTvCardListsTheServedShowsWithAtMostFiveAnimations() {
        val requests = mutableListOf<String>()
        // Six animation (genre 16) shows and one drama, all on one page.
        val shows = (1..6).joinToString(",") {
            """{"id":$it,"name":"Cartoon $it","poster_path":null,"backdrop_path":null,"overview":"","vote_average":8.0,"genre_ids":[16],"original_language":"en"}"""
        } + """,{"id":7,"name":"Drama","poster_path":null,"backdrop_path":null,"overview":"","vote_average":8.5,"genre_ids":[18],"original_language":"en"}"""
        serve(listOf("api.themoviedb.org"), mapOf("/3/discover/tv" to """{"total_pages":1,"results":[$shows]}"""), requests)
        noImageDownloads()
        val activity = start("tv_top")
        val list = slot(activity, 1).findViewById<LinearLayout>(R.id.tvListContainer)
        settleWhile { list.childCount == 0 }

        assertTrue(synchronized(requests) { requests.single().startsWith("api.themoviedb.org/3/discover/tv?") })
        // Only the first five cartoons are kept, in served order, and the drama follows them.
        assertEquals((1..5).map { "Cartoon $it" } + "Drama", (0 until list.childCount).map { text(list.getChildAt(it), R.id.txtTvTitle) })
    }

    @Test
    fun searchCardFindsMoviesByTheTypedTitle() {
        val requests = mutableListOf<String>()
        serve(
            listOf("api.themoviedb.org"),
            mapOf("/3/search/movie" to """{"total_pages":1,"results":[
                {"id":11,"title":"Dune","poster_path":null,"release_date":"2021-09-15","vote_average":7.8},
                {"id":12,"title":"Dune","poster_path":null,"release_date":"1984-12-14","vote_average":6.3}]}"""),
            requests,
        )
        val activity = start("tmdb_search")
        val card = slot(activity, 1)
        card.findViewById<android.widget.EditText>(R.id.edtSearchQuery).setText("Dune")
        // The query is typed before the search button is pressed, and the request must carry
        // query=Dune.
        card.findViewById<Button>(R.id.btnDoSearch).performClick()
        val list = card.findViewById<LinearLayout>(R.id.searchResultListContainer)
        settleWhile { list.childCount == 0 }

        assertTrue(synchronized(requests) { requests.first().startsWith("api.themoviedb.org/3/search/movie?") && requests.first().contains("query=Dune") })
        // Each result row is a plain TextView with the title and release year, in served order.
        assertEquals(listOf("Dune (2021)", "Dune (1984)"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        // The header shows the query with the result count, 2.
        assertEquals("Dune (2)", text(card, R.id.txtSearchResultTitle))
    }
    /** Lets the cards' threads and posted work run while waiting holds, for at most 10 s. */
    private fun settleWhile(waiting: () -> Boolean) {
        // Each round gives 0.5 s of looper time and 100 ms of real sleep. The 10 s cap is
        // wall-clock time, so a condition that never clears ends the wait and the assertions
        // report it.
        val deadline = System.currentTimeMillis() + 10_000
        while (waiting() && System.currentTimeMillis() < deadline) settle(5)
    }

    /** Waits until the dialog's view shows text, while the detail lookups run on their threads. */
    private fun awaitText(dialog: Dialog, id: Int): String {
        settleWhile { dialog.findViewById<TextView>(id).text.isBlank() }
        return dialog.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun movieCardOpensTheDetailWithCreditsAndPlaysTheYoutubeTrailer() {
        val requests = mutableListOf<String>()
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        // Released 10 days ago, so the film passes the recent-release filter.
        val released = java.util.Date(System.currentTimeMillis() - 10L * 86_400_000)
        serve(
            listOf("api.themoviedb.org"),
            mapOf(
                "/3/movie/now_playing" to """{"results":[{"id":42,"title":"Fresh Film","poster_path":"/p.jpg","backdrop_path":"/b.jpg",
                    "overview":"A story.","release_date":"${day.format(released)}","vote_average":7.46}]}""",
                // The first YouTube trailer or teaser is taken.
                "/3/movie/42/videos" to """{"results":[{"site":"Vimeo","type":"Trailer","key":"vimeo1"},
                    {"site":"YouTube","type":"Featurette","key":"feat1"},{"site":"YouTube","type":"Teaser","key":"tz_9-A"},
                    {"site":"YouTube","type":"Trailer","key":"later"}]}""",
                "/3/movie/42/credits" to """{"crew":[{"job":"Writer","name":"W"},{"job":"Director","name":"Dana Lee"}],
                    "cast":[{"name":"Ann"},{"name":"Bo"}]}""",
            ),
            requests,
        )
        noImageDownloads()
        val activity = start("movies_now")
        val list = slot(activity, 1).findViewById<LinearLayout>(R.id.moviesListContainer)
        settleWhile { list.childCount == 0 }
        list.getChildAt(0).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Fresh Film", dialog.findViewById<TextView>(R.id.txtDetailMovieTitle).text.toString())
        // 7.46 is shown to one decimal, as 7.5.
        assertEquals("7.5", dialog.findViewById<TextView>(R.id.txtDetailRating).text.toString())
        // The expected value is the served yyyy-MM-dd date re-formatted as dd-MM-yyyy.
        assertEquals(java.text.SimpleDateFormat("dd-MM-yyyy").format(day.parse(day.format(released))!!),
            dialog.findViewById<TextView>(R.id.txtDetailReleaseDate).text.toString())
        assertEquals("A story.", dialog.findViewById<TextView>(R.id.txtDetailSynopsis).text.toString())
        // The director is the crew member whose job is Director, listed after the writer; the
        // credits arrive on another thread, hence the wait.
        assertEquals("Dana Lee", awaitText(dialog, R.id.txtDetailDirector))
        // Cast names are joined with a comma and a space.
        assertEquals("Ann, Bo", dialog.findViewById<TextView>(R.id.txtDetailCast).text.toString())

        val trailer = dialog.findViewById<Button>(R.id.btnMovieTrailer)
        // The trailer button becomes visible only once the video lookup has found a key.
        settleWhile { trailer.visibility != View.VISIBLE }
        trailer.performClick()
        val web = dialog.findViewById<WebView>(R.id.webMovieTrailer)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(View.GONE, dialog.findViewById<ImageView>(R.id.imgMovieBackdrop).visibility)
        // Teaser tz_9-A is chosen: the Vimeo trailer and the YouTube featurette are skipped, and
        // the teaser comes before the later YouTube trailer.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("videoId: 'tz_9-A'"))
        // Closing the dialog stops the trailer page.
        dialog.findViewById<Button>(R.id.btnMovieClose).performClick()
        settle(2)
        assertFalse(dialog.isShowing)
        // about:blank must be the last URL loaded into the web view.
        assertEquals("about:blank", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun tvCardOpensTheShowDetailWithRatingSeasonsNetworksAndTrailer() {
        val requests = mutableListOf<String>()
        serve(
            listOf("api.themoviedb.org"),
            mapOf(
                "/3/discover/tv" to """{"total_pages":1,"results":[{"id":7,"name":"Drama","poster_path":null,"backdrop_path":null,
                    "overview":"","vote_average":8.5,"genre_ids":[18],"original_language":"en"}]}""",
                "/3/tv/7/videos" to """{"results":[{"site":"YouTube","type":"Trailer","key":"tvKey1"}]}""",
                "/3/tv/7" to """{"id":7,"name":"Drama","poster_path":null,"backdrop_path":null,"overview":"Long story.",
                    "first_air_date":"2020-01-01","vote_average":8.5,"number_of_seasons":3,"status":"Ended","original_language":"en",
                    "last_episode_to_air":{"season_number":3,"episode_number":8},
                    "networks":[{"name":"N1","logo_path":"/n1.png"},{"name":"N2","logo_path":null},{"name":"N3","logo_path":"/n3.png"}],
                    "content_ratings":{"results":[{"iso_3166_1":"DE","rating":"16"},{"iso_3166_1":"US","rating":"TV-MA"}]},
                    "credits":{"crew":[{"job":"Writer","name":"W"},{"job":"Executive Producer","name":"E P"}],"cast":[{"name":"Cy"},{"name":"Di"}]}}""",
            ),
            requests,
        )
        noImageDownloads()
        val activity = start("tv_top")
        val list = slot(activity, 1).findViewById<LinearLayout>(R.id.tvListContainer)
        settleWhile { list.childCount == 0 }
        list.getChildAt(0).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Drama", dialog.findViewById<TextView>(R.id.txtTvTitle).text.toString())
        // The rating of the device's country (US), not the first listed.
        assertEquals("TV-MA", awaitText(dialog, R.id.txtTvAgeRating))
        // Three seasons are shown with the Sezon label.
        assertEquals("3 Sezon", dialog.findViewById<TextView>(R.id.txtTvSeasons).text.toString())
        // The last aired episode is shown as its season and episode numbers.
        assertEquals("S3 E8", dialog.findViewById<TextView>(R.id.txtTvLastEpisode).text.toString())
        assertEquals("Cy, Di", dialog.findViewById<TextView>(R.id.txtTvCast).text.toString())
        assertEquals("Long story.", dialog.findViewById<TextView>(R.id.txtTvSummary).text.toString())
        // The original language code en is shown as English.
        assertEquals("English", dialog.findViewById<TextView>(R.id.txtTvLang).text.toString())
        assertEquals("Ended", dialog.findViewById<TextView>(R.id.txtTvStatus).text.toString())
        // Logos of the first two networks.
        assertEquals(2, dialog.findViewById<LinearLayout>(R.id.platformLogosContainer).childCount)

        val trailer = dialog.findViewById<Button>(R.id.btnTvTrailer)
        settleWhile { trailer.visibility != View.VISIBLE }
        trailer.performClick()
        val web = dialog.findViewById<WebView>(R.id.webTvTrailer)
        assertEquals(View.VISIBLE, web.visibility)
        // Showing the trailer hides the age-rating label.
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.txtTvAgeRating).visibility)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("videoId: 'tvKey1'"))
    }

    @Test
    fun headerNetworkIconFollowsWifiSignalEthernetAndLoss() {
        // The icon's calls need these permissions on a device.
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(requested.containsAll(listOf(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE)))
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val wifiCaps = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifiCaps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(network, wifiCaps)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setRssi(-50)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)

        val activity = start()
        val icon = activity.findViewById<ImageView>(R.id.wifiIcon)
        // An RSSI of −50 dBm gives the full-strength icon at full opacity.
        assertEquals(R.drawable.ic_wifi_4, shadowOf(icon.drawable).createdFromResId)
        assertEquals(1.0f, icon.alpha)

        // The home screen listens to the default network: a cable comes in, then the network goes.
        val callbacks = shadowOf(cm).networkCallbacks
        val ethCaps = ShadowNetworkCapabilities.newInstance()
        shadowOf(ethCaps).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        shadowOf(cm).setNetworkCapabilities(network, ethCaps)
        callbacks.forEach { it.onAvailable(network) }
        settle(5)
        assertEquals(R.drawable.ic_ethernet, shadowOf(icon.drawable).createdFromResId)

        // With no active network info and onLost delivered, the icon shows zero bars at half
        // opacity.
        shadowOf(cm).setActiveNetworkInfo(null)
        callbacks.forEach { it.onLost(network) }
        settle(5)
        assertEquals(R.drawable.ic_wifi_0, shadowOf(icon.drawable).createdFromResId)
        assertEquals(0.5f, icon.alpha)
    }

    @Test
    fun ramCardClickKillsOtherAppsBackgroundProcessesAndToastsTheFreedMemory() {
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertTrue(requested.contains(Manifest.permission.KILL_BACKGROUND_PROCESSES))
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // availMb shl 20 turns MB into bytes, and the total stays fixed at 4 GiB.
        fun memory(availMb: Long) = shadowOf(am).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 4L shl 30
            availMem = availMb shl 20
        })
        memory(1024)
        // This app's own package is never killed, nor system or android.* processes.
        shadowOf(am).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo("com.other.player", 11, arrayOf("com.other.player", app.packageName)),
            ActivityManager.RunningAppProcessInfo("android.process.media", 12, arrayOf("com.android.providers.media")),
            ActivityManager.RunningAppProcessInfo(app.packageName, 13, arrayOf(app.packageName)),
        ))
        val activity = start("ram_monitor")
        // A click on the card starts the kill of other apps' background processes.
        slot(activity, 1).performClick()
        // The shadow keeps the last package passed to killBackgroundProcesses. com.other.player is
        // listed first, so a later kill of either other process would have replaced it.
        assertEquals("com.other.player", shadowOf(am).backgroundPackage)

        // Free memory rises from 1024 to 1524 MB, so 500 MB was freed, and used becomes 4096 −
        // 1524 = 2572 MB, or 2572 / 1024 = 2.51 GB.
        memory(1524)
        settle(10)
        // settle lets the re-measurement and the toast run before the toast's text is read.
        assertEquals(app.getString(R.string.toast_ram_cleared, "500 MB"), ShadowToast.getTextOfLatestToast())
        assertEquals("2.51 / 4.00 GB", text(slot(activity, 1), R.id.txtRamUsage))
    }
}
