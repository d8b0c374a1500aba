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
import unnamed.TaskRunner

/**
 * Started service that rotates the background through Pexels photos or videos. ACTION_START
 * runs rotationTask now, ACTION_STOP cancels it, and ACTION_NEXT fetches at once and schedules
 * the next run after the configured duration. The reply is read by ConfigHolder2 kind 21, which
 * sends UPDATE_BACKGROUND or asks for another page; the tick is TaskRunner kind 21.
 */
class PexelsRotationService : Service() {

    val client = HttpClientFactory.getClient().newBuilder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()
    val handler = Handler(Looper.getMainLooper())
    // The Pexels key is hidden in the original program and is not in this tree; without it the
    // API answers 401, which ConfigHolder2 logs.
    var apiKey: String = ""
    var baseUrl: String = "https://api.pexels.com/"

    val rotationTask = TaskRunner(this, 21.toByte())

    override fun onBind(intent: Intent?): IBinder? = null

    fun fetchNextBackground() {
        val prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val query = URLEncoder.encode(prefs.getString("pexels_query", "nature") ?: "nature", "UTF-8")
        val mediaType = prefs.getString("pexels_media_type", "photo") ?: "photo"
        // ConfigHolder2 looks at the first video only, but at every photo of the page.
        val url = if (mediaType == "video") {
            "${baseUrl}videos/search?query=$query&orientation=landscape&per_page=1&page=${(1..50).random()}"
        } else {
            "${baseUrl}v1/search?query=$query&orientation=landscape&per_page=15&page=${(1..10).random()}"
        }
        val request = Request.Builder().url(url).header("Authorization", apiKey).build()
        client.newCall(request).enqueue(ConfigHolder2(this, mediaType, 0))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ACTION_START" -> {
                handler.removeCallbacks(rotationTask)
                handler.post(rotationTask)
            }
            "ACTION_STOP" -> handler.removeCallbacks(rotationTask)
            "ACTION_NEXT" -> {
                handler.removeCallbacks(rotationTask)
                fetchNextBackground()
                val prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
                val durationIndex = prefs.getInt("bg_pexels_cycle_duration_index", 0)
                handler.postDelayed(rotationTask, (durationIndex + 1) * 60 * 1000L)
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(rotationTask)
    }

    companion object {
        const val sharedState = 0
    }
}
