/*
 * Robolectric tests for RedditRotationService, with onStartCommand called directly. The first test
 * seeds the cache database and checks the order of image URLs broadcast with UPDATE_BACKGROUND.
 * The second swaps the shared HTTP client for one that always answers 429. It checks that a
 * back-off time is written to solnezo_reddit_prefs and that a second start makes no new request.
 * The shared client is reset after each test.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.ActivityHolder
import unnamed.HttpClientFactory
import unnamed.RedditCacheDbHelper
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class RedditRotationTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun resetClient() {
        // HttpClientFactory holds one client for everything, so the 429 client would otherwise
        // stay in place for later tests.
        HttpClientFactory.setClient(OkHttpClient())
    }

    /**
     * Registers a receiver through ActivityHolder and returns a list that grows with the uri extra
     * of each UPDATE_BACKGROUND broadcast. A broadcast without that extra fails the !! check.
     */
    private fun backgrounds(): MutableList<String> {
        val seen = mutableListOf<String>()
        ActivityHolder.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                seen += intent.getStringExtra("uri")!!
            }
        }, IntentFilter("com.solnezo.launcher.UPDATE_BACKGROUND"))
        return seen
    }

    private fun start(service: RedditRotationService, action: String) {
        // Start flags 0 and start id 1 on each call; the looper run then delivers any broadcasts
        // the service posted.
        service.onStartCommand(Intent(action), 0, 1)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun unexpiredCacheRowsRotateBestScoreFirst() {
        // Opens the service's cache database by its file name at version 2, so the rows below are
        // what the service reads.
        val db = RedditCacheDbHelper(context, "solnezo_reddit_cache.db", null, 2).writableDatabase
        val now = System.currentTimeMillis()
        fun row(id: String, score: Int, expire: Long) = db.insert("reddit_cache", null, ContentValues().apply {
            put("id", id); put("subreddit", "EarthPorn"); put("mediaType", "image")
            put("url", "https://i.example/$id.jpg"); put("width", 1920); put("height", 1080)
            put("score", score); put("expireDate", expire)
        })
        // Highest score but expired 1000 ms ago, so it must never be shown. Each live row expires
        // an hour from now.
        row("old", 999, now - 1000)
        row("good", 50, now + 3_600_000)
        row("best", 90, now + 3_600_000)
        val seen = backgrounds()
        val service = Robolectric.buildService(RedditRotationService::class.java).create().get()

        start(service, RedditRotationService.ACTION_START)
        start(service, RedditRotationService.ACTION_NEXT)
        start(service, RedditRotationService.ACTION_NEXT)

        // START shows the top score, 90. The first NEXT shows 50, and the second wraps back to 90,
        // since only two rows are unexpired.
        assertEquals(listOf("https://i.example/best.jpg", "https://i.example/good.jpg", "https://i.example/best.jpg"), seen)
    }

    @Test
    fun aTooManyRequestsReplyMakesTheServiceWaitBeforeAskingAgain() {
        val requests = AtomicInteger()
        // Every call is answered locally with 429 and an empty body, and no network is used. The
        // counter records how many requests the service made.
        HttpClientFactory.setClient(OkHttpClient.Builder().addInterceptor { chain ->
            requests.incrementAndGet()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(429).message("Too Many Requests").body("".toResponseBody()).build()
        }.build())
        val seen = backgrounds()
        val service = Robolectric.buildService(RedditRotationService::class.java).create().get()
        val wait = context.getSharedPreferences("solnezo_reddit_prefs", 0)

        start(service, RedditRotationService.ACTION_START)
        val deadline = System.currentTimeMillis() + 5000
        // Polls real time for up to five seconds, because the sleep_until value is written only
        // after the request completes, off the thread that called start.
        while (wait.getLong("sleep_until", 0L) == 0L && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The back-off must end more than a minute from now.
        assertTrue(wait.getLong("sleep_until", 0L) > System.currentTimeMillis() + 60_000)

        // While the back-off holds, a second START makes no request, so the count stays at 1 and
        // no background was ever broadcast.
        start(service, RedditRotationService.ACTION_START)
        assertEquals(1, requests.get())
        assertTrue(seen.isEmpty())
    }
}
