package com.solnezo.launcher

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * What the rotating background services share: ACTION_START runs rotationTask now, ACTION_STOP cancels it, and
 * ACTION_NEXT fetches at once and schedules the next run after the minutes of the service's duration setting
 * (index + 1 minutes, read from durationKey with defaultDurationIndex).
 */
abstract class CycledBackgroundService(
    private val durationKey: String,
    private val defaultDurationIndex: Int
) : Service() {

    val handler = Handler(Looper.getMainLooper())
    abstract val rotationTask: Runnable

    abstract fun fetchNextBackground()

    override fun onBind(intent: Intent?): IBinder? = null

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
                val durationIndex = prefs.getInt(durationKey, defaultDurationIndex)
                handler.postDelayed(rotationTask, (durationIndex + 1) * 60 * 1000L)
            }
        }
        return START_STICKY
    }

    /** Tells the home screen's background (UPDATE_BACKGROUND) to show uri. */
    fun showBackground(uri: String, isVideo: Boolean) {
        val intent = Intent("com.solnezo.launcher.UPDATE_BACKGROUND")
        intent.putExtra("uri", uri)
        intent.putExtra("is_video", isVideo)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(rotationTask)
    }
}
