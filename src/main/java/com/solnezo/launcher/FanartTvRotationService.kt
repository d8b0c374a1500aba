package com.solnezo.launcher

import android.content.Context
import android.util.Log
import java.io.IOException
import java.util.Collections
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import unnamed.HttpClientFactory
import unnamed.SolnezoHelper
import unnamed.TaskRunner

/**
 * Started service that rotates the background through fanart.tv backgrounds of the chosen
 * categories (fanart_cat_movies / _tv / _music). ACTION_START runs rotationTask now, ACTION_STOP
 * cancels it, and ACTION_NEXT fetches at once and schedules the next run after the configured
 * duration. Ids come from the category's "latest" list; one id's reply is read by SolnezoHelper
 * kind 16 (a 404 blacklists the id). The tick is TaskRunner kind 14.
 */
class FanartTvRotationService : CycledBackgroundService("bg_fanart_cycle_duration_index", 0) {

    val client = HttpClientFactory.getClient()
    // The fanart.tv key is hidden in the original program and is not in this tree; without it
    // no request is sent.
    var apiKey: String = ""
    var baseUrl: String = "https://webservice.fanart.tv/v3/"
    val blacklistedIds: MutableSet<String> = Collections.synchronizedSet(HashSet())
    val idsByCategory = HashMap<String, List<String>>()

    override val rotationTask = TaskRunner(this, 14.toByte())

    fun enabledCategories(): List<String> {
        val prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val categories = ArrayList<String>()
        if (prefs.getBoolean("fanart_cat_movies", true)) categories.add("movies")
        if (prefs.getBoolean("fanart_cat_tv", false)) categories.add("tv")
        if (prefs.getBoolean("fanart_cat_music", false)) categories.add("music")
        // At least one category is always on; movies is the fallback.
        if (categories.isEmpty()) categories.add("movies")
        return categories
    }

    /** Picks a category and one of its ids that is not blacklisted, and asks fanart.tv for its art. */
    override fun fetchNextBackground() {
        // Without the key fanart.tv refuses every request, so none is sent.
        if (apiKey.isEmpty()) return
        val category = enabledCategories().random()
        val ids = idsByCategory[category]?.filter { it !in blacklistedIds }
        if (ids.isNullOrEmpty()) {
            loadLatestIds(category)
            return
        }
        val id = ids.random()
        val request = Request.Builder().url("$baseUrl$category/$id?api_key=$apiKey").build()
        client.newCall(request).enqueue(SolnezoHelper(id, this, category, 16.toByte()))
    }

    /** The category's recently updated items give the ids to pick from. */
    fun loadLatestIds(category: String) {
        val request = Request.Builder().url("$baseUrl$category/latest?api_key=$apiKey").build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("FanartTV", "Latest list failed: " + e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val body = it.body?.string()
                    if (!it.isSuccessful || body == null) {
                        Log.e("FanartTV", "Latest list error " + it.code)
                        return
                    }
                    try {
                        val array = JSONArray(body)
                        val ids = ArrayList<String>()
                        for (i in 0 until array.length()) {
                            val item = array.optJSONObject(i) ?: continue
                            val id = item.optString("tmdb_id", "").ifEmpty { item.optString("imdb_id", "") }
                                .ifEmpty { item.optString("id", "") }
                            if (id.isNotEmpty()) ids.add(id)
                        }
                        if (ids.isNotEmpty()) {
                            handler.post {
                                idsByCategory[category] = ids
                                if (ids.any { id -> id !in blacklistedIds }) fetchNextBackground()
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("FanartTV", "Latest list parse error: " + e.message)
                    }
                }
            }
        })
    }
}
