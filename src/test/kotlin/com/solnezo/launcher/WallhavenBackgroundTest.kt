/*
 * Checks that WallhavenRotationService, given ACTION_NEXT, queries the search API with the saved
 * query and sort mode and broadcasts the returned path as a non-video background. A JDK HttpServer
 * on loopback plays the API, and the service is pointed at it through baseUrl before the command
 * is sent. The receiver is registered on LocalBroadcastManager before the command, so it is in
 * place for the broadcast.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallhavenBackgroundTest {

    @Test
    fun nextFetchesTheSavedSearchAndAnnouncesThePicture() {
        // A local stand-in for the Wallhaven search API on 127.0.0.1.
        var query: String? = null
        // Port 0 lets the OS choose a free port, which is read back from server.address when
        // building baseUrl.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v1/search") { exchange ->
            query = exchange.requestURI.rawQuery
            val body = """{"data":[{"path":"https://w.example.test/full/ab/wallhaven-ab12.jpg"}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val service = Robolectric.buildService(WallhavenRotationService::class.java).create().get()
            service.baseUrl = "http://127.0.0.1:${server.address.port}/api/v1/"
            // apply() updates the in-memory preferences at once, so the command below already sees
            // bg_type, the query and the sort mode.
            service.getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE).edit()
                .putString("bg_type", "wallhaven").putString("wallhaven_query", "ocean")
                .putString("wallhaven_sort_mode", "toplist").apply()
            var received: Intent? = null
            LocalBroadcastManager.getInstance(service).registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) { received = intent }
            }, IntentFilter("com.solnezo.launcher.UPDATE_BACKGROUND"))

            service.onStartCommand(Intent(service, WallhavenRotationService::class.java).setAction("ACTION_NEXT"), 0, 1)
            // The picture arrives asynchronously, so the test polls for up to ten seconds and
            // idles the paused Robolectric main looper each round so that LocalBroadcastManager's
            // posted delivery runs.
            val deadline = System.currentTimeMillis() + 10_000
            while (received == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertNotNull(received)
            assertEquals("https://w.example.test/full/ab/wallhaven-ab12.jpg", received!!.getStringExtra("uri"))
            assertEquals(false, received!!.getBooleanExtra("is_video", true))
            // Checks only substrings of the raw query, so parameter order and any extra parameters
            // do not matter.
            assertEquals(true, query!!.contains("q=ocean") && query!!.contains("sorting=toplist"))
        } finally {
            server.stop(0)
        }
    }
}
