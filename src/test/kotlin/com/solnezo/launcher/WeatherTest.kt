/*
 * Runs WeatherRepository.requestWeather end to end against an HTTPS server on loopback that
 * answers both a geocoding search and a MET Norway forecast, with metno set as the preferred
 * provider. LocalTls builds the server's TLS context and makes the shared HttpClientFactory client
 * send both host names to the local port. The @After hook then puts a plain client back. The test
 * checks the order and coordinates of the requests, the converted WeatherData, the cached
 * preferences, and that an unknown city ends in an error after only the geocoding request.
 */
package com.solnezo.launcher

import android.content.Context
import android.os.Looper
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DailyForecast
import unnamed.HttpClientFactory
import unnamed.ResultCallback3
import unnamed.WeatherData
import unnamed.WeatherRepository

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WeatherTest {

    @After
    fun resetClient() {
        // Replaces the client installed by pointSharedClientAt with a fresh OkHttpClient after
        // each test.
        HttpClientFactory.setClient(OkHttpClient())
    }

    @Test
    fun metNorwayWeatherForACityReachesTheCallbackAndTheCache() {
        // Local stand-ins for the Open-Meteo geocoder and MET Norway on 127.0.0.1, over TLS with
        // a certificate for both hosts; the shared client resolves the hosts to the server.
        val tls = LocalTls(listOf("geocoding-api.open-meteo.com", "api.met.no"))

        val requests = mutableListOf<String>()
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls.context)
        server.createContext("/v1/search") { exchange ->
            requests += exchange.requestHeaders.getFirst("Host") + exchange.requestURI
            // Any search whose URI contains Nowhere gets an empty object with no results, which
            // the second request below must treat as an unknown place.
            val found = "Nowhere" !in exchange.requestURI.toString()
            val body = (if (found) """{"results":[{"name":"Oslo","latitude":59.91,"longitude":10.75}]}""" else "{}").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/weatherapi/locationforecast/2.0/complete") { exchange ->
            requests += exchange.requestHeaders.getFirst("Host") + exchange.requestURI
            // The first entry is the current hour, with instant details and next_1_hours. The
            // other two fall on one later day: noon, with a clear six-hour symbol, and evening,
            // with rain.
            val body = """{"properties":{"timeseries":[
                {"time":"2025-01-10T12:00:00Z","data":{
                  "instant":{"details":{"air_temperature":-3.4,"relative_humidity":81.0,
                    "air_pressure_at_sea_level":1012.3,"wind_speed":4.2,"wind_from_direction":200.0}},
                  "next_1_hours":{"summary":{"symbol_code":"snow"},"details":{"probability_of_precipitation":60.0}},
                  "next_6_hours":{"summary":{"symbol_code":"cloudy"}}}},
                {"time":"2025-01-11T12:00:00Z","data":{
                  "instant":{"details":{"air_temperature":1.0}},
                  "next_6_hours":{"summary":{"symbol_code":"clearsky_day"}}}},
                {"time":"2025-01-11T18:00:00Z","data":{
                  "instant":{"details":{"air_temperature":-1.0}},
                  "next_6_hours":{"summary":{"symbol_code":"rain"}}}}
              ]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val port = server.address.port
        // Only from here on do requests for the two host names reach this server instead of the
        // real services.
        tls.pointSharedClientAt(port)
        try {
            val context = RuntimeEnvironment.getApplication()
            val prefs = context.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
            prefs.edit().putString("preferred_weather_provider", "metno").apply()

            var result: WeatherData? = null
            var error: String? = null
            WeatherRepository().requestWeather(context, "Oslo", true, object : ResultCallback3 {
                override fun onError(message: String) { error = message }
                override fun onEvent(event: WeatherData) { result = event }
            })
            val deadline = System.currentTimeMillis() + 10_000
            // The worker posts the result, then writes the cache.
            while ((result == null && error == null || !prefs.contains("weather_temp_metno")) && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertEquals(null, error)
            assertNotNull(result)
            val weather = result!!
            // Each entry is the Host header followed by the URI, so cutting at the first slash
            // leaves the host and shows that geocoding came before the forecast.
            assertEquals(listOf("geocoding-api.open-meteo.com", "api.met.no"), requests.map { it.substringBefore("/") })
            // The forecast must use the coordinates from the geocoder's answer, 59.91 and 10.75.
            assertTrue(requests[1].contains("lat=59.91&lon=10.75"))
            assertEquals("MET Norway", weather.provider)
            assertEquals("Oslo", weather.city)
            assertEquals(-3, weather.temperature)
            // 26 fits rounding -3.4 × 9/5 + 32 = 25.88. Starting from the rounded -3 would give
            // 26.6 instead.
            assertEquals(26, weather.fahrenheit)
            assertEquals("13d", weather.icon)
            assertEquals(81, weather.humidity)
            assertEquals(60, weather.precipitation)
            // Two days are expected: the current entry's day, and the later day whose two entries
            // merge into one forecast.
            assertEquals(2, weather.daily.size)
            // A clear noon stays the day's symbol whatever the evening brings.
            assertEquals("01d", (weather.daily[1] as DailyForecast).icon)
            // The cache is keyed by provider, so the metno suffix holds this request's values.
            assertEquals(-3, prefs.getInt("weather_temp_metno", 0))
            assertEquals("13d", prefs.getString("weather_icon_metno", null))

            // A place the geocoder does not know is an error, not another city's weather under its name.
            requests.clear()
            // The helper returns a pair, destructured here as the result and the error message.
            val (unknown, failure) = requestWeather(context, "Nowhere")
            assertEquals(null, unknown)
            assertNotNull(failure)
            // Only the geocoder is asked; no forecast request follows a failed lookup.
            assertEquals(listOf("geocoding-api.open-meteo.com"), requests.map { it.substringBefore("/") })
        } finally {
            server.stop(0)
        }
    }
}
