package com.solnezo.launcher

import android.util.Log
import java.io.File
import org.json.JSONObject
import unnamed.AerialManager
import unnamed.TaskRunner

/**
 * Started service that rotates the background through Apple TV aerial videos. ACTION_START runs
 * rotationTask now, ACTION_STOP cancels it, and ACTION_NEXT fetches at once and schedules the
 * next run after the configured duration (default index 2, three minutes). The asset list comes
 * from AerialManager (cached entries.json, else the bag's resources tar); the tick is TaskRunner
 * kind 1, and the pick is posted back to the main thread.
 */
class AerialRotationService : CycledBackgroundService("bg_aerial_cycle_duration_index", 2) {

    override val rotationTask = TaskRunner(this, 1.toByte())
    val manager by lazy { AerialManager(applicationContext) }
    @Volatile var videoUrls: List<String> = emptyList()

    /** Loads the asset list off the main thread, then rotateBackground() picks one. */
    override fun fetchNextBackground() {
        if (videoUrls.isNotEmpty()) {
            rotateBackground()
            return
        }
        Thread {
            val entries = manager.loadCachedEntries() ?: downloadEntries()
            if (entries != null) {
                videoUrls = videoUrlsOf(entries)
                handler.post { rotateBackground() }
            }
        }.start()
    }

    /** Bag → resources tar → entries.json, cached for the next start. Null on any failure. */
    fun downloadEntries(): JSONObject? {
        if (!manager.downloading.compareAndSet(false, true)) return null
        try {
            val sourcesUrl = manager.fetchSourcesUrl() ?: return null
            val tar = File(cacheDir, "aerial_resources.tar")
            if (!manager.downloadFile(tar, sourcesUrl)) return null
            val json = AerialManager.readTarEntry(tar)
            tar.delete()
            if (json == null || !AerialManager.isValidJson(json)) return null
            manager.cacheEntries(json)
            manager.saveMetadata(sourcesUrl)
            return manager.loadCachedEntries()
        } catch (e: Exception) {
            Log.e("AerialRotation", "Aerial download failed: " + e.message)
            return null
        } finally {
            manager.downloading.set(false)
        }
    }

    /** Each asset's 1080p SDR video, else its first "url-…" entry. */
    fun videoUrlsOf(entries: JSONObject): List<String> {
        val assets = entries.optJSONArray("assets") ?: return emptyList()
        val urls = ArrayList<String>()
        for (i in 0 until assets.length()) {
            val asset = assets.optJSONObject(i) ?: continue
            var url = asset.optString("url-1080-SDR", "")
            if (url.isEmpty()) {
                url = asset.keys().asSequence().filter { it.startsWith("url-") }
                    .map { asset.optString(it, "") }.firstOrNull { it.isNotEmpty() } ?: ""
            }
            if (url.isNotEmpty()) urls.add(url)
        }
        return urls
    }

    fun rotateBackground() {
        val urls = videoUrls
        if (urls.isEmpty()) return
        showBackground(urls.random(), true)
    }
}
