/*
 * Fetches random Pixabay photos or videos for the wallpaper rotation. onStartCommand starts, stops
 * or skips the rotation by posting, removing and re-posting rotationTask on a main-thread Handler.
 * fetchRandomImage builds a search request from the saved query and media type, queues it on
 * OkHttp, and passes the media type to ConfigHolder2, which receives the response.
 */
package com.solnezo.launcher

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Request
import unnamed.ConfigHolder2
import unnamed.HttpClientFactory
import unnamed.ScreenSnapshotStore
import unnamed.TaskRunner

class PixabayRotationService : Service() {

    /**
     * Built from the shared client, with 20-second connect, read and write timeouts.
     */
    val client = HttpClientFactory.getClient().newBuilder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()
    val handler = Handler(Looper.getMainLooper())
    // The API key is stored XOR-encoded
    val apiKey: String = ScreenSnapshotStore.encodedApiKey.let { encrypted ->
        val key = "PLACEHOLDER_KEY_"
        (0 until minOf(34, encrypted.size)).map { i -> (encrypted[i] xor key[i % key.length].code).toChar() }.joinToString("")
    }
    val userAgent = "SampleHome/1.1 (Android TV; build/50)"

    val rotationTask = TaskRunner(this, 22.toByte())

    override fun onBind(intent: Intent?): IBinder? = null

    fun fetchRandomImage() {
        // Without the key Pixabay refuses every request, so none is sent.
        if (apiKey.isEmpty()) return
        val sharedPref = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val rawQuery = sharedPref.getString("pixabay_query", "nature") ?: "nature"
        val encodedQuery = URLEncoder.encode(rawQuery, "UTF-8")
        val mediaType = sharedPref.getString("pixabay_media_type", "photo")
        // A random page from 1 to 10, with 20 results each, spreads the picks over up to 200 hits;
        // the two URLs differ only in their endpoint and in the image_type filter used for photos.
        val randomPage = (1..10).random()

        val url = if (mediaType == "video") {
            "https://pixabay.com/api/videos/?key=$apiKey&q=$encodedQuery&orientation=horizontal&per_page=20&page=$randomPage"
        } else {
            "https://pixabay.com/api/?key=$apiKey&q=$encodedQuery&image_type=photo&orientation=horizontal&per_page=20&page=$randomPage"
        }

        val request = Request.Builder()
            .url(url)
            .header("User-Agent", userAgent)
            .build()

        // enqueue runs the call off the main thread, and the result goes to ConfigHolder2 rather
        // than back to this method.
        client.newCall(request).enqueue(ConfigHolder2(mediaType, this@PixabayRotationService, 23.toByte()))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ACTION_START" -> {
                // Removing first means START arriving repeatedly still leaves only one pending
                // rotationTask.
                handler.removeCallbacks(rotationTask)
                handler.post(rotationTask)
            }
            "ACTION_STOP" -> handler.removeCallbacks(rotationTask)
            "ACTION_NEXT" -> {
                handler.removeCallbacks(rotationTask)
                // NEXT fetches right away and restarts the wait: duration index 0 delays the next
                // task by 60,000 ms (1 minute), and index 59 by 3,600,000 ms (60 minutes).
                fetchRandomImage()
                val prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
                val durationIndex = prefs.getInt("bg_pixabay_cycle_duration_index", 0)
                handler.postDelayed(rotationTask, (durationIndex + 1) * 60 * 1000L)
            }
        }
        // With START_STICKY the system recreates the service after killing it, and the restart may
        // arrive with a null intent, which matches none of the branches.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(rotationTask)
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
