package com.solnezo.launcher

import android.content.Context
import android.util.Log
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import unnamed.HttpClientFactory
import unnamed.TaskRunner

/**
 * Started service that rotates the background through random landscape Unsplash photos of the
 * chosen topics ("unsplash_topics", comma-joined). ACTION_START runs rotationTask now,
 * ACTION_STOP cancels it, and ACTION_NEXT fetches at once and schedules the next run after the
 * configured duration. The key is the user's "unsplash_custom_key"; the tick is TaskRunner's
 * default branch.
 */
class UnsplashRotationService : CycledBackgroundService("bg_unsplash_cycle_duration_index", 0) {

    val client = HttpClientFactory.getClient()
    var baseUrl: String = "https://api.unsplash.com/"

    // Any kind outside TaskRunner's numbered cases runs its Unsplash branch.
    override val rotationTask = TaskRunner(this, 99.toByte())

    override fun fetchNextBackground() {
        val prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        // The program's own key is hidden and not in this tree, so only a key the user gave is used.
        val key = prefs.getString("unsplash_custom_key", "")?.trim() ?: ""
        if (key.isEmpty()) {
            Log.w("Unsplash", "No Unsplash key set")
            return
        }
        val topics = (prefs.getString("unsplash_topics", "nature") ?: "nature").split(",").filter { it.isNotBlank() }
        val topic = if (topics.isEmpty()) "nature" else topics.random()
        val url = "${baseUrl}photos/random?orientation=landscape&query=" + URLEncoder.encode(topic, "UTF-8")
        val request = Request.Builder().url(url)
            .header("Authorization", "Client-ID $key")
            .header("Accept-Version", "v1")
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Unsplash", "Request failed: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body?.string()
                    if (!it.isSuccessful || body == null) {
                        Log.e("Unsplash", "API error " + it.code)
                        return
                    }
                    try {
                        val urls = JSONObject(body).optJSONObject("urls") ?: return
                        val imageUrl = urls.optString("full", urls.optString("regular", ""))
                        if (imageUrl.isEmpty()) return
                        showBackground(imageUrl, false)
                    } catch (e: Exception) {
                        Log.e("Unsplash", "Parse error: " + e.message)
                    }
                }
            }
        })
    }
}
