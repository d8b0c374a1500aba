package com.solnezo.launcher

import android.content.Context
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
class PexelsRotationService : CycledBackgroundService("bg_pexels_cycle_duration_index", 0) {

    val client = HttpClientFactory.getClient().newBuilder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()
    // The Pexels key is hidden in the original program and is not in this tree; without it no
    // request is sent.
    var apiKey: String = ""
    var baseUrl: String = "https://api.pexels.com/"

    override val rotationTask = TaskRunner(this, 21.toByte())

    override fun fetchNextBackground() {
        // Without the key Pexels refuses every request, so none is sent.
        if (apiKey.isEmpty()) return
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

    companion object {
        const val sharedState = 0
    }
}
