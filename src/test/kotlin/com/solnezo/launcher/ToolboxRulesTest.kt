/*
 * Pins down the toolbox's numeric rules under Robolectric: the ping card's tiers, the speed card's
 * class and each weather provider's parsing. Each test commits its slot choice to the shared
 * preferences and starts MainActivity. It then either drives the manager's tasks directly or, for
 * weather, serves canned JSON from a local HTTPS server and calls requestWeather. The server
 * answers for the providers' real host names, so the code's own URLs are used unchanged. tearDown
 * must stop it and install a fresh OkHttpClient so no later test keeps dialing a stopped server.
 */
package com.solnezo.launcher

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.ActionRunnable
import unnamed.CategoryIndexHolder
import unnamed.HttpClientFactory
import unnamed.HourlyForecast
import unnamed.StatusUpdateTask
import unnamed.WeatherData

/** The toolbox's rules: ping status tiers, speed classes, and weather parsing per provider. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ToolboxRulesTest {
    @After
    fun drain() = drainHomeWork()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The activity is started against this preferences file; every write below uses commit so it
     * has landed before the activity is built.
     */
    private val prefs get() = app.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
    /**
     * Set only by serve; it stays null in tests that start no server, which tearDown tolerates
     * through the safe call.
     */
    private var server: HttpsServer? = null

    @After
    fun tearDown() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server?.stop(0)
        // serve redirects the shared client to the local port, so replacing it keeps later tests
        // away from this stopped server.
        HttpClientFactory.setClient(OkHttpClient())
    }

    /**
     * Advances the main looper in 100 ms slices, with 20 ms of real sleep between them, so posted
     * work runs on the fake clock while worker threads get real time; the default 40 steps cover 4
     * s of looper time.
     */
    private fun settle(steps: Int = 40) = repeat(steps) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun start(tool: String): MainActivity {
        // The ping monitor is pointed at a host that fails at once, so it never probes the network.
        prefs.edit().putString("ping_hosts", "[none").putString("toolbox_slot_1", tool)
            .putString("toolbox_slot_2", "none").putString("toolbox_slot_3", "none").commit()
        // The slots are committed before the build so the activity reads them at start-up; setup
        // runs the start-up callbacks, then settle lets the first refresh land.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    /**
     * Each slot container holds the chosen tool's card as its first child.
     */
    private fun slot(activity: MainActivity): View =
        activity.findViewById<ViewGroup>(R.id.slot_container_1).getChildAt(0)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun pingStatusTiersFollowPingLossAndStability() {
        val activity = start("ping_monitor")
        val card = slot(activity)
        val manager = activity.toolboxManager

        // The monitor's own round: no host answers in five rounds, so it shows no connection.
        manager.ipLoading = true
        StatusUpdateTask(manager, 0.toByte()).run()
        // The round posts its result to the main looper, and idling it applies the update before
        // the reads.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("-- ms", text(card, R.id.txtPingValue))
        assertEquals("100%", text(card, R.id.txtLossValue))
        assertEquals("0%", text(card, R.id.txtStabilityValue))
        assertEquals("Status: \uD83D\uDD34 No Connection", text(card, R.id.txtPingStatus))
        assertEquals(false, manager.ipLoading)

        val excellent = app.getString(R.string.status_excellent)
        val good = app.getString(R.string.status_good)
        val fair = app.getString(R.string.status_fair)
        val poor = app.getString(R.string.status_poor)
        // samples, lost rounds -> ping, jitter, loss, stability, status, colour
        data class Case(val samples: List<Int>, val lost: Int, val ping: String, val jitter: String,
                        val loss: String, val stability: String, val status: String, val color: String)
        // The expected figures fit these rules. Ping is the mean cut to whole ms (50 and 59 give
        // 54). Jitter is the mean step between consecutive samples, cut the same way (40, 50, 45
        // step 10 then 5, so 7). Loss is lost rounds over samples plus lost (1 of 4+1 is 20%).
        // Stability is 100 − 1.5 × jitter − 4 × loss, rounded and floored at 0 (jitter 23 gives
        // 65.5, shown 66).
        val cases = listOf(
            Case(listOf(40, 50, 45), 0, "45 ms", "7 ms", "0%", "90%", excellent, "#4CAF50"),
            Case(listOf(50, 59), 0, "54 ms", "9 ms", "0%", "87%", excellent, "#4CAF50"),
            // Stability exactly 85 is not excellent.
            Case(listOf(50, 60), 0, "55 ms", "10 ms", "0%", "85%", good, "#FFC107"),
            // Ping exactly 60 is not excellent.
            Case(listOf(60), 0, "60 ms", "0 ms", "0%", "100%", good, "#FFC107"),
            Case(listOf(119), 0, "119 ms", "0 ms", "0%", "100%", good, "#FFC107"),
            // Stability 66 is still good, 64 is fair.
            Case(listOf(50, 73), 0, "61 ms", "23 ms", "0%", "66%", good, "#FFC107"),
            Case(listOf(50, 74), 0, "62 ms", "24 ms", "0%", "64%", fair, "#FF9800"),
            Case(listOf(120), 0, "120 ms", "0 ms", "0%", "100%", fair, "#FF9800"),
            Case(listOf(249), 0, "249 ms", "0 ms", "0%", "100%", fair, "#FF9800"),
            Case(listOf(250), 0, "250 ms", "0 ms", "0%", "100%", poor, "#F44336"),
            // One round of five lost is 20% loss: poor however fast the rest.
            Case(listOf(10, 10, 10, 10), 1, "10 ms", "0 ms", "20%", "20%", poor, "#F44336"),
            // Stability is floored at 0.
            Case(listOf(10, 10), 3, "10 ms", "0 ms", "60%", "0%", poor, "#F44336"),
        )
        val icons = mapOf(excellent to "\uD83D\uDFE2 ", good to "\uD83D\uDFE1 ", fair to "\uD83D\uDFE0 ", poor to "\uD83D\uDD34 ")
        // The tiers these cases fix: excellent needs ping under 60 and stability above 85, and
        // good needs ping under 120 with stability 66 or more (64 drops to fair). Fair reaches up
        // to 249 ms, while 250 ms or 20% loss is poor.
        for (case in cases) {
            // A fresh stats holder for each case keeps lost rounds from one case out of the next.
            val stats = CategoryIndexHolder().apply { lostPings = case.lost }
            // It runs on the test thread with no looper idling afterwards, so the card must
            // already be updated when run returns.
            ActionRunnable(manager, ArrayList(case.samples), stats, 22.toByte()).run()
            // The data class's string form names the failing case in every assertion message.
            val label = case.toString()
            assertEquals(label, case.ping, text(card, R.id.txtPingValue))
            assertEquals(label, case.jitter, text(card, R.id.txtJitterValue))
            assertEquals(label, case.loss, text(card, R.id.txtLossValue))
            assertEquals(label, case.stability, text(card, R.id.txtStabilityValue))
            assertEquals(label, app.getString(R.string.status_prefix, icons[case.status] + case.status), text(card, R.id.txtPingStatus))
            // Compared as the parsed ARGB int, the form currentTextColor returns.
            assertEquals(label, Color.parseColor(case.color), card.findViewById<TextView>(R.id.txtPingStatus).currentTextColor)
        }
    }

    @Test
    fun speedClassIsExcellentAbove50GoodAbove20ElsePoor() {
        val activity = start("speed_test")
        val card = slot(activity)
        val manager = activity.toolboxManager
        // Above 50 Mbps is excellent, above 20 is good, anything else is poor. A comma serves as
        // the decimal point, so 50,1 is 50.1, just above 50. Exactly 50 and exactly 20 each drop a
        // class, and an unparsable value such as -- counts as poor.
        val cases = listOf(
            "50,1 Mbps" to R.string.status_excellent,
            "120 Mbps" to R.string.status_excellent,
            "50 Mbps" to R.string.status_good,
            "20.5 Mbps" to R.string.status_good,
            "45,6 Mbps" to R.string.status_good,
            "20 Mbps" to R.string.status_poor,
            "0.3 Mbps" to R.string.status_poor,
            "-- Mbps" to R.string.status_poor,
        )
        // Poor shows as Color.RED on this card, not the red hex the ping card uses.
        val colors = mapOf(R.string.status_excellent to Color.parseColor("#4CAF50"),
            R.string.status_good to Color.parseColor("#FFC107"), R.string.status_poor to Color.RED)
        for ((download, status) in cases) {
            card.findViewById<TextView>(R.id.txtSpeedDownload).text = download
            manager.finishSpeedTest(true)
            assertEquals(download, app.getString(status), text(card, R.id.txtSpeedStatus))
            assertEquals(download, colors[status], card.findViewById<TextView>(R.id.txtSpeedStatus).currentTextColor)
        }
        // Resetting without a result leaves the class as it was.
        card.findViewById<TextView>(R.id.txtSpeedDownload).text = "99 Mbps"
        // The last case left poor on the card, and 99 Mbps would be excellent, so poor still
        // showing proves the false path skips classification.
        manager.finishSpeedTest(false)
        assertEquals(app.getString(R.string.status_poor), text(card, R.id.txtSpeedStatus))
    }

    // --- weather per provider, each served from this machine over TLS ---

    private val requests = mutableListOf<String>()

    /**
     * Runs the JDK's HTTPS server on a loopback port with a certificate for every provider host.
     * Each request is recorded as its Host header plus path and query. The reply is the first map
     * entry, in insertion order, whose key prefixes that string.
     */
    private fun serve(replies: Map<String, String>) {
        // Every provider host is certified up front, so a request to any of them completes the TLS
        // handshake.
        val hosts = listOf("geocoding-api.open-meteo.com", "api.open-meteo.com", "api.openweathermap.org",
            "api.weatherbit.io", "api.tomorrow.io", "avwx.rest", "servis.mgm.gov.tr", "api.bigdatacloud.net")
        val tls = LocalTls(hosts)
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls.context)
        // The handler runs on the server's own threads, hence the lock around requests.
        server.createContext("/") { exchange ->
            val request = exchange.requestHeaders.getFirst("Host") + exchange.requestURI
            synchronized(requests) { requests += request }
            val reply = replies.entries.firstOrNull { request.startsWith(it.key) }?.value
            // An unmatched request gets 404 with an empty JSON object, so a path no test planned
            // for still receives a well-formed failure.
            val body = (reply ?: "{}").toByteArray()
            // The declared length is the body's byte count, which is what the client reads.
            exchange.sendResponseHeaders(if (reply != null) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        this.server = server
        // Port 0 let the system choose a free port, so the port is known only after the server is
        // created.
        val port = server.address.port
        tls.pointSharedClientAt(port)
    }

    /** Asks the repository for the city's weather with the given provider preferred. */
    private fun weather(provider: String, city: String): WeatherData {
        // Committed so the preference is in place before requestWeather reads it.
        prefs.edit().putString("preferred_weather_provider", provider).commit()
        // requestWeather returns a result and error pair; a non-null error fails before the result
        // is touched.
        val (result, error) = requestWeather(app, city)
        assertNull(error)
        assertNotNull(result)
        return result!!
    }

    /** The worker posts the result, then writes the provider's cache. */
    private fun cached(key: String): Int {
        // Polls for up to 5 s in 20 ms steps, because the worker writes the cache only after
        // posting the result.
        val deadline = System.currentTimeMillis() + 5_000
        while (!prefs.contains(key) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Int.MIN_VALUE comes back if the key never appeared, so the caller's check fails on an
        // obvious value.
        return prefs.getInt(key, Int.MIN_VALUE)
    }

    /**
     * Each item is cast to HourlyForecast and reduced to time, temperature and icon for compact
     * comparison.
     */
    private fun hours(data: WeatherData) = data.hourly.map { it as HourlyForecast }.map { Triple(it.time, it.temperature, it.icon) }

    @Test
    fun openMeteoParsesCurrentEveryThirdHourAndDays() {
        serve(mapOf(
            "geocoding-api.open-meteo.com/v1/search" to """{"results":[{"name":"Ankara","latitude":39.93,"longitude":32.86}]}""",
            "api.open-meteo.com/v1/forecast" to """{
              "current":{"temperature_2m":12.7,"weather_code":61,"relative_humidity_2m":70,"surface_pressure":1009.6,
                "wind_speed_10m":45.0,"apparent_temperature":10.2,"uv_index":3.5,"wind_direction_10m":180,"visibility":24140,"precipitation":0.8},
              "hourly":{"time":["2025-03-01T00:00","2025-03-01T01:00","2025-03-01T02:00","2025-03-01T03:00","2025-03-01T04:00"],
                "temperature_2m":[5.5,5.0,4.8,4.1,3.9],"weather_code":[0,1,2,3,45],"precipitation_probability":[0,0,0,0,0]},
              "daily":{"time":["2025-03-01","2025-03-02"],"weather_code":[71,0],"temperature_2m_max":[13.9,15.2],"temperature_2m_min":[-1.5,2.0]}}"""))
        val data = weather("openmeteo", "Ankara")
        // The forecast call must come last and use the geocoded coordinates, not the city name.
        assertEquals("api.open-meteo.com", requests.last().substringBefore("/"))
        assertEquals(true, requests.last().contains("latitude=39.93&longitude=32.86"))
        assertEquals("Open-Meteo", data.provider)
        assertEquals("Ankara", data.city)
        // 12.7 °C is cut to 12, not rounded.
        assertEquals(12, data.temperature)
        // Fahrenheit comes from the whole Celsius value: 12 × 9/5 + 32 = 53.6, shown 53.
        assertEquals(53, data.fahrenheit)
        // Rain at 45 km/h wind shows the windy icon.
        assertEquals("11w", data.icon)
        assertEquals(70, data.humidity)
        // 1009.6 hPa is truncated to 1009.
        assertEquals(1009, data.pressure)
        assertEquals(10, data.feelsLike)
        assertEquals(3.5, data.uvIndex!!, 0.0)
        assertEquals(0, data.precipitation)
        // 24140 m of visibility is shown as 24.14 km.
        assertEquals(24.14, data.visibility!!, 1e-9)
        // Of five hours only indices 0 and 3 stay. 5.5 becomes 5 with code 0 as 01d, and 4.1
        // becomes 4 with code 3 as 04d.
        assertEquals(listOf(Triple("00:00", 5, "01d"), Triple("03:00", 4, "04d")), hours(data))
        assertEquals(2, data.daily.size)
        val first = data.daily[0] as unnamed.DailyForecast
        // Code 71 maps to 13d, and the low of −1.5 becomes −1, so temperatures are cut toward zero
        // rather than floored.
        assertEquals(listOf(13, -1, "13d"), listOf(first.highTemp, first.lowTemp, first.icon))
    }

    @Test
    fun openWeatherMapParsesCurrentForecastListAndNoonIcons() {
        serve(mapOf(
            "api.openweathermap.org/data/2.5/weather" to """{"name":"Izmir","visibility":10000,
              "main":{"temp":21.7,"humidity":55,"pressure":1015,"feels_like":22.4},
              "wind":{"speed":3.0,"deg":90},"weather":[{"icon":"10d","description":"light rain"}]}""",
            "api.openweathermap.org/data/2.5/forecast" to """{"list":[
              {"dt_txt":"2025-06-01 09:00:00","pop":0.37,"main":{"temp":20.2,"temp_min":18.0,"temp_max":20.5},"weather":[{"icon":"02d"}]},
              {"dt_txt":"2025-06-01 12:00:00","pop":0.1,"main":{"temp":24.9,"temp_min":23.0,"temp_max":26.1},"weather":[{"icon":"01d"}]},
              {"dt_txt":"2025-06-01 15:00:00","pop":0.0,"main":{"temp":25.3,"temp_min":24.0,"temp_max":25.8},"weather":[{"icon":"03d"}]},
              {"dt_txt":"2025-06-02 00:00:00","pop":0.0,"main":{"temp":17.0,"temp_min":16.4,"temp_max":17.0},"weather":[{"icon":"01n"}]}]}"""))
        val data = weather("openweather", "Izmir")
        // The current weather is fetched before the forecast, both by city name; everything from
        // the first & on is dropped, so only path and city are compared.
        assertEquals(listOf("api.openweathermap.org/data/2.5/weather?q=Izmir", "api.openweathermap.org/data/2.5/forecast?q=Izmir"),
            requests.map { it.substringBefore("&") })
        assertEquals("OpenWeatherMap", data.provider)
        assertEquals("Izmir", data.city)
        assertEquals(21, data.temperature)
        // Here Fahrenheit comes from the raw 21.7: 21.7 × 9/5 + 32 = 71.06, shown 71, while the
        // Celsius shown is 21.
        assertEquals(71, data.fahrenheit)
        assertEquals("10d", data.icon)
        // The description's first letter is capitalised.
        assertEquals("Light rain", data.description)
        assertEquals(55, data.humidity)
        assertEquals(1015, data.pressure)
        assertEquals(3.0, data.windSpeed!!, 0.0)
        assertEquals(22, data.feelsLike)
        // The first forecast entry's pop of 0.37 is shown as 37.
        assertEquals(37, data.precipitation)
        // 10000 m becomes 10.0 km.
        assertEquals(10.0, data.visibility!!, 0.0)
        assertEquals(Triple("09:00", 20, "02d"), hours(data).first())
        // These entries are already three hours apart, so all four stay.
        assertEquals(4, data.hourly.size)
        // Days group entries by their dt_txt date. The high is the largest temp_max and the low
        // the smallest temp_min, each truncated.
        val days = data.daily.map { it as unnamed.DailyForecast }.map { listOf(it.highTemp, it.lowTemp, it.icon) }
        // Day one spans 18..26 and takes the noon icon; day two its only entry.
        assertEquals(listOf(listOf(26, 18, "01d"), listOf(17, 16, "01n")), days)
    }

    @Test
    fun weatherbitParsesCurrentHourlyAndDaily() {
        serve(mapOf(
            "api.weatherbit.io/v2.0/current" to """{"data":[{"city_name":"Bursa","temp":8.6,"rh":88,"pres":1002.4,
              "wind_spd":2.5,"app_temp":6.1,"uv":1.2,"wind_dir":270,"precip":3,"vis":9.5,
              "weather":{"icon":"r01d","description":"Light rain"}}]}""",
            "api.weatherbit.io/v2.0/forecast/hourly" to """{"data":[
              {"timestamp_local":"2025-02-01T10:00:00","temp":8.2,"weather":{"icon":"r01d"}},
              {"timestamp_local":"2025-02-01T11:00:00","temp":8.9,"weather":{"icon":"r02d"}},
              {"timestamp_local":"2025-02-01T12:00:00","temp":9.4,"weather":{"icon":"c04d"}},
              {"timestamp_local":"2025-02-01T13:00:00","temp":9.9}]}""",
            "api.weatherbit.io/v2.0/forecast/daily" to """{"data":[
              {"datetime":"2025-02-01","max_temp":10.4,"min_temp":4.6,"weather":{"icon":"r01d"}},
              {"datetime":"bad","max_temp":12.0,"min_temp":5.0}]}"""))
        val data = weather("weatherbit", "Bursa")
        assertEquals("Weatherbit", data.provider)
        assertEquals("Bursa", data.city)
        assertEquals(8, data.temperature)
        // 8.6 is cut to 8, and 8 × 9/5 + 32 = 46.4, shown 46.
        assertEquals(46, data.fahrenheit)
        assertEquals("r01d", data.icon)
        assertEquals("Light rain", data.description)
        assertEquals(88, data.humidity)
        // 1002.4 is truncated to 1002.
        assertEquals(1002, data.pressure)
        assertEquals(2.5, data.windSpeed!!, 0.0)
        assertEquals(6, data.feelsLike)
        assertEquals(3, data.precipitation)
        assertEquals(9.5, data.visibility!!, 0.0)
        // Every third hour; a missing weather object gives the clear icon.
        assertEquals(listOf(Triple("10:00", 8, "r01d"), Triple("13:00", 9, "01d")), hours(data))
        val days = data.daily.map { it as unnamed.DailyForecast }.map { listOf(it.highTemp, it.lowTemp, it.icon, it.date) }
        // The date 2025-02-01 is shown day first, as 01/02.
        assertEquals(listOf(10, 4, "r01d", "01/02"), days[0])
        // An unparsable date shows as --, and a missing weather object gives 01d here too.
        assertEquals(listOf(12, 5, "01d", "--"), days[1])
        // The provider's cache key must hold the truncated temperature.
        assertEquals(8, cached("weather_temp_weatherbit"))
    }

    @Test
    fun tomorrowIoParsesHourlyTimelineDailyAndWindInKmh() {
        serve(mapOf(
            "api.tomorrow.io/v4/weather/forecast" to """{"location":{"name":"Konya, Turkey"},"timelines":{
              "hourly":[
                {"time":"2025-04-01T06:00:00Z","values":{"temperature":9.8,"weatherCode":1001,"windSpeed":5.0,"humidity":61,
                  "pressureSurfaceLevel":1003.7,"temperatureApparent":7.9,"windDirection":45,"precipitationProbability":15,"visibility":16.0}},
                {"time":"2025-04-01T07:00:00Z","values":{"temperature":11.0,"weatherCode":1000}},
                {"time":"2025-04-01T08:00:00Z","values":{"temperature":12.0,"weatherCode":1000}},
                {"time":"2025-04-01T09:00:00Z","values":{"temperature":13.6,"weatherCode":1000}}],
              "daily":[{"time":"2025-04-01T03:00:00Z","values":{"weatherCodeMax":1001,"temperatureMax":17.9,"temperatureMin":3.2}}]}}"""))
        val data = weather("tomorrow", "Konya")
        // Everything arrives in one request, with the city passed as the location.
        assertEquals("api.tomorrow.io/v4/weather/forecast?location=Konya", requests.single().substringBefore("&"))
        assertEquals("Tomorrow.io", data.provider)
        // Only the part of the location name before the comma is kept.
        assertEquals("Konya", data.city)
        assertEquals(9, data.temperature)
        // 9.8 is cut to 9, and 9 × 9/5 + 32 = 48.2, shown 48.
        assertEquals(48, data.fahrenheit)
        // Current values come from the first hourly entry, where code 1001 maps to 04d and to the
        // cloudy text.
        assertEquals("04d", data.icon)
        assertEquals(app.getString(R.string.weather_cloudy), data.description)
        assertEquals(61, data.humidity)
        // 1003.7 is truncated to 1003.
        assertEquals(1003, data.pressure)
        // m/s are shown as km/h.
        assertEquals(18.0, data.windSpeed!!, 1e-9)
        assertEquals(7, data.feelsLike)
        assertEquals(15, data.precipitation)
        assertEquals(16.0, data.visibility!!, 0.0)
        // 06:00 and 09:00 are indices 0 and 3; 13.6 is cut to 13, and code 1000 maps to 01d.
        assertEquals(listOf(Triple("06:00", 9, "04d"), Triple("09:00", 13, "01d")), hours(data))
        val day = data.daily.single() as unnamed.DailyForecast
        // The daily icon comes from weatherCodeMax, and 17.9 and 3.2 are cut to 17 and 3.
        assertEquals(listOf(17, 3, "04d"), listOf(day.highTemp, day.lowTemp, day.icon))
        assertEquals(9, cached("weather_temp_tomorrow"))
        // Both the temperature and the icon are cached under the provider's keys.
        assertEquals("04d", prefs.getString("weather_icon_tomorrow", null))
    }
    @Test
    fun mgmParsesTheProvincesFirstStationAndFillsItsGapsFromOpenMeteo() {
        // Hour stamps use the feed's own layout, so one entry can be placed three hours in the
        // past.
        val hour = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
        val now = System.currentTimeMillis()
        // The province lookup is keyed by the upper-cased name, and the first station's id and
        // coordinates drive every later request, including the Open-Meteo one.
        serve(mapOf(
            "servis.mgm.gov.tr/web/merkezler?il=IZMIR" to """[{"merkezId":90601,"enlem":38.39,"boylam":27.08},{"merkezId":1}]""",
            // -9999 is what the station sends for a value it does not measure.
            "servis.mgm.gov.tr/web/sondurumlar?merkezid=90601" to """[{"sicaklik":18.6,"hadiseKodu":"PB","nem":64,
              "aktuelBasinc":1012.8,"ruzgarHizi":-9999,"ruzgarYon":-9999,"gorus":-9999,"yagis1Saat":-9999}]""",
            "api.open-meteo.com/v1/forecast?latitude=38.39&longitude=27.08" to """{"current":{"relative_humidity_2m":50,
              "precipitation":2.35,"wind_speed_10m":12.5,"wind_direction_10m":90,"visibility":24000}}""",
            "servis.mgm.gov.tr/web/tahminler/saatlik?merkezid=90601" to """[{"tahmin":[
              {"tarih":"${hour.format(java.util.Date(now - 3 * 3600_000L))}","sicaklik":11,"hadise":"A"},
              {"tarih":"2099-01-01 15:00:00","sicaklik":19,"hadise":"Y"},
              {"tarih":"2099-01-01 18:00:00","sicaklik":16,"hadise":"GSY"}]}]""",
            "servis.mgm.gov.tr/web/tahminler/gunluk?merkezid=90601" to """[{
              "tarihGun1":"2099-01-01T00:00:00.000Z","hadiseGun1":"K","enYuksekGun1":7,"enDusukGun1":-2,
              "tarihGun2":"","tarihGun3":"2099-01-03T00:00:00.000Z","hadiseGun3":"xx","enYuksekGun3":9,"enDusukGun3":1}]"""))
        val data = weather("mgm", "izmir")
        assertEquals("MGM (Meteoroloji)", data.provider)
        // The lower-case input comes back as the city name with a dotted capital İ.
        assertEquals("\u0130zmir", data.city)
        assertEquals(18, data.temperature)
        // 18.6 is cut to 18, and 18 × 9/5 + 32 = 64.4, shown 64.
        assertEquals(64, data.fahrenheit)
        assertEquals("03d", data.icon)
        assertEquals(app.getString(R.string.weather_partly_cloudy), data.description)
        // Humidity stays the station's 64 although Open-Meteo offers 50; only the values the
        // station marks as missing are replaced.
        assertEquals(64, data.humidity)
        assertEquals(1012, data.pressure)
        // The station sends no feels-like value, and none is filled in.
        assertNull(data.feelsLike)
        // Wind, visibility and rain the station lacks come from Open-Meteo (metres shown as km).
        assertEquals(12.5, data.windSpeed!!, 0.0)
        assertEquals(24.0, data.visibility!!, 0.0)
        assertEquals(23, data.precipitation)
        // The hour three hours ago is left out.
        assertEquals(listOf(Triple("15:00", 19, "09d"), Triple("18:00", 16, "11t")), hours(data))
        val days = data.daily.map { it as unnamed.DailyForecast }.map { listOf(it.highTemp, it.lowTemp, it.icon) }
        // Day two has an empty date and is dropped, while day three's unknown code xx falls back
        // to 01d.
        assertEquals(listOf(listOf(7, -2, "13d"), listOf(9, 1, "01d")), days)
    }

    @Test
    fun avwxTakesTheNearestMetarOrItsReplacementStationAndOpenMeteoForecasts() {
        // Open-Meteo geocoding supplies the coordinates, which then go to both the METAR lookup
        // and the forecast.
        serve(mapOf(
            "geocoding-api.open-meteo.com/v1/search?name=Bursa" to """{"results":[{"name":"Bursa","latitude":40.18,"longitude":29.07}]}""",
            "api.open-meteo.com/v1/forecast?latitude=40.18&longitude=29.07" to """{"current":{"relative_humidity_2m":77,"precipitation":1.2},
              "hourly":{"time":["2025-05-01T00:00","2025-05-01T01:00","2025-05-01T02:00","2025-05-01T03:00"],
                "temperature_2m":[9.5,9.0,8.7,8.2],"weather_code":[0,0,0,61]},
              "daily":{"time":["2025-05-01"],"weather_code":[3],"temperature_2m_max":[21.4],"temperature_2m_min":[7.9]}}""",
            // The nearest report comes from LTAF, a station the code replaces by LTAC.
            "avwx.rest/api/metar/40.18,29.07" to """{"station":"LTAF","temperature":{"value":30},"flight_rules":"VFR"}""",
            "avwx.rest/api/metar/LTAC" to """{"station":"LTAC","temperature":{"value":14},"flight_rules":"MVFR",
              "visibility":{"value":9999},"wind_speed":{"value":10},"wind_direction":{"value":200},
              "altimeter":{"value":1016},"info":{"city":"Ankara"}}"""))
        val data = weather("avwx", "Bursa")
        assertEquals(listOf("avwx.rest/api/metar/40.18,29.07", "avwx.rest/api/metar/LTAC"),
            synchronized(requests) { requests.filter { it.startsWith("avwx") }.map { it.substringBefore("?") } })
        assertEquals("AVWX (METAR)", data.provider)
        // The city shown is the station's own city, not the one searched for.
        assertEquals("Ankara", data.city)
        assertEquals(14, data.temperature)
        // 14 × 9/5 + 32 = 57.2, shown 57.
        assertEquals(57, data.fahrenheit)
        // The MVFR flight rules give the 02d icon and the MVFR description.
        assertEquals("02d", data.icon)
        assertEquals(app.getString(R.string.weather_mvfr), data.description)
        // Knots are shown as km/h; 9999 m is 10 km; humidity from Open-Meteo when the METAR has none.
        assertEquals(18.52, data.windSpeed!!, 1e-9)
        assertEquals(10.0, data.visibility!!, 0.0)
        assertEquals(77, data.humidity)
        assertEquals(1016, data.pressure)
        // Open-Meteo's 1.2 of precipitation is cut to 1.
        assertEquals(1, data.precipitation)
        // Hourly entries come from Open-Meteo every third hour; code 61 here maps to 09d, whereas
        // the windy current reading in the Open-Meteo test maps to 11w.
        assertEquals(listOf(Triple("00:00", 9, "01d"), Triple("03:00", 8, "09d")), hours(data))
        val day = data.daily.single() as unnamed.DailyForecast
        // 21.4 and 7.9 are cut to 21 and 7, and code 3 maps to 04d.
        assertEquals(listOf(21, 7, "04d"), listOf(day.highTemp, day.lowTemp, day.icon))
        assertEquals(14, cached("weather_temp_avwx"))
    }
}
