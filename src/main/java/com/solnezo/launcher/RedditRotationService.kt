/*
 * Rotates the launcher background through Reddit media entries from a started service.
 * ACTION_START picks a subreddit from preferences and reads unexpired rows from the provider's
 * SQLite cache. If the cache is empty and Reddit is not paused, it requests the subreddit's RSS
 * feed and passes onLoaded to the callback. onLoaded resets the list, shows the first entry and
 * arms a main-thread timer. Each tick broadcasts the next entry and schedules the following one.
 */
package com.solnezo.launcher

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import com.solnezo.launcher.model.RedditSubreddits
import okhttp3.Request
import unnamed.ActivityHolder
import unnamed.MediaEntry
import unnamed.RedditFeedCallback
import unnamed.RedditMediaFetcher

/**
 * Reddit döngüsü için arka plan servisi.
 */
class RedditRotationService : Service() {

    /**
     * Runs rotations on the main thread, and removeCallbacks only cancels rotateTask posts made on
     * this same handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set in onCreate, which runs before any onStartCommand.
     */
    private lateinit var redditProvider: RedditMediaFetcher
    
    private var items: List<MediaEntry> = emptyList()
    /**
     * Starts at -1 so the first rotateToNext lands on index 0.
     */
    private var currentIndex = -1

    override fun onCreate() {
        super.onCreate()
        redditProvider = RedditMediaFetcher(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                // Cancels any pending rotation so repeated starts never stack timers.
                handler.removeCallbacks(rotateTask)
                val prefs = getSharedPreferences("solnezo_prefs", MODE_PRIVATE)
                var subreddit = prefs.getString("bg_reddit_subreddit", "EarthPorn") ?: "EarthPorn"
                val provider = redditProvider

                // Removes callbacks again just before scheduling, so exactly one rotateTask stays
                // pending after a load.
                val onLoaded: (List<MediaEntry>) -> Unit = { result ->
                    this.items = result
                    this.currentIndex = -1
                    rotateToNext()
                    handler.removeCallbacks(rotateTask)
                    scheduleNextRotation()
                }
                val onFailure: (String) -> Unit = { message ->
                    Log.w("RedditRotationService", message)
                }

                // Karışık mod: onaylı listeden rastgele bir subreddit seç
                if (subreddit == "SMART_MIX") {
                    // The random approved name replaces SMART_MIX, so each start may use a
                    // different subreddit for both the cache and the feed.
                    subreddit = RedditSubreddits.APPROVED_LIST.random().name
                }

                // Önce süresi dolmamış önbellek kayıtlarını dene
                val cached = ArrayList<MediaEntry>()
                // Only rows for this subreddit whose expireDate is later than now are read,
                // highest score first, which sets the rotation order.
                val cursor = provider.cacheHelper.readableDatabase.query(
                    "reddit_cache", null, "subreddit = ? AND expireDate > ?",
                    arrayOf(subreddit, System.currentTimeMillis().toString()), null, null, "score DESC"
                )
                if (cursor.moveToFirst()) {
                    do {
                        val id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                        val url = cursor.getString(cursor.getColumnIndexOrThrow("url"))
                        val mediaType = cursor.getString(cursor.getColumnIndexOrThrow("mediaType"))
                        val width = cursor.getInt(cursor.getColumnIndexOrThrow("width"))
                        val height = cursor.getInt(cursor.getColumnIndexOrThrow("height"))
                        // The constructor takes width before url and height last.
                        cached.add(MediaEntry(id, width, url, mediaType, height))
                    } while (cursor.moveToNext())
                }
                cursor.close()

                // The cache wins, and the network is used only when no unexpired rows exist.
                if (cached.isNotEmpty()) {
                    onLoaded(cached)
                } else if (System.currentTimeMillis()
                    < provider.service.getSharedPreferences("solnezo_reddit_prefs", 0).getLong("sleep_until", 0L)
                ) {
                    // The timer was cancelled above, so on this path rotation stays stopped until
                    // the next start or next command.
                    onFailure("Reddit bekletiliyor (429).")
                } else {
                    val feedUrl = "https://www.reddit.com/r/$subreddit/.rss?sort=hot&limit=100"
                    val request = Request.Builder().url(feedUrl)
                        .header("User-Agent", "android:com.solnezo.launcher:1.1.7 (by /u/example_user)")
                        .build()
                    // The request is asynchronous, so onStartCommand returns before any feed
                    // result arrives.
                    provider.httpClient.newCall(request).enqueue(RedditFeedCallback(onLoaded, provider, subreddit))
                }
            }
            ACTION_STOP -> handler.removeCallbacks(rotateTask)
            // Advances once without rescheduling, so the pending timer keeps its original time.
            ACTION_NEXT -> rotateToNext()
        }
        // After the system kills the service, START_STICKY restarts it with a null intent, which
        // matches no branch.
        return START_STICKY
    }

    private val rotateTask = Runnable {
        rotateToNext()
        scheduleNextRotation()
    }

    fun scheduleNextRotation() {
        val prefs = getSharedPreferences("solnezo_prefs", MODE_PRIVATE)
        // The stored index maps to minutes as index+1, so index 0 gives 60,000 ms and index 4
        // gives 300,000 ms, computed in Long arithmetic.
        val minutes = prefs.getInt("bg_reddit_cycle_duration_index", 0) + 1
        handler.postDelayed(rotateTask, minutes * 60 * 1000L)
    }

    fun rotateToNext() {
        if (items.isEmpty()) return
        // Wraps around, so three items play in the order 0, 1, 2, 0.
        currentIndex = (currentIndex + 1) % items.size
        val entry = items[currentIndex]
        
        ActivityHolder.getInstance(this).sendBroadcast(
            Intent("com.solnezo.launcher.UPDATE_BACKGROUND").apply {
                putExtra("uri", entry.url)
                // is_video is true only when mediaType is exactly "video".
                putExtra("is_video", entry.mediaType == "video")
            }
        )
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_START = "ACTION_START"
        const val ACTION_STOP = "ACTION_STOP"
        const val ACTION_NEXT = "ACTION_NEXT"
    }
}
