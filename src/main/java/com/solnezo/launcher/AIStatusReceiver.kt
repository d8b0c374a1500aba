/*
 * Turns AI status broadcasts into calls on the shared ActivityHolder. An AI_STATUS_UPDATE intent
 * with a "message" extra posts a StatusMessageRunnable to the UI thread. Any other intent is
 * dispatched on its "status" extra, which picks a color and falls back to a string resource when
 * no "text" extra is given.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color

import unnamed.ActivityHolder
import unnamed.StatusMessageRunnable

class AIStatusReceiver(private val handler: ActivityHolder) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Precondition: the holder's activity must be a MainActivity. The cast runs before the
        // intent is examined, so it applies to every broadcast.
        val activity = handler.activity as MainActivity
        if (intent?.action == "com.solnezo.launcher.AI_STATUS_UPDATE") {
            val message = intent.getStringExtra("message")
            if (message != null) {
                activity.runOnUiThread(StatusMessageRunnable(handler, message, 1))
            }
        } else {
            intent?.getStringExtra("status")?.let { status ->
                val customText = intent.getStringExtra("text")
                // Unknown status values match no branch and are ignored.
                when (status) {
                    "listening" -> {
                        val color = Color.parseColor("#00B0FF") // Cyan Neon
                        handler.showAIStatus(color, customText ?: activity.getString(R.string.ai_listening))
                    }
                    "speaking" -> {
                        // Unlike the other states, a missing "text" extra here passes null instead
                        // of a string resource.
                        handler.showAIStatus(Color.WHITE, customText, false)
                    }
                    "processing" -> {
                        handler.showAIStatus(Color.WHITE, customText ?: activity.getString(R.string.ai_status_thinking))
                    }
                    "error" -> {
                        val color = Color.parseColor("#FF1744") // Red
                        handler.showAIStatus(color, customText ?: activity.getString(R.string.ai_status_error), true)
                    }
                    "idle" -> {
                        val color = Color.parseColor("#999999") // Gray
                        // Idle always passes null text and ignores any "text" extra.
                        handler.showAIStatus(color, null, false, false)
                    }
                }
            }
        }
    }
}
