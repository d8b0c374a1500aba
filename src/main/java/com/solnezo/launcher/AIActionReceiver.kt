/*
 * Handles broadcasts with an "action" extra. Only "show_text" has an effect: it passes the "text"
 * extra, or "" when absent, to the holder's showAIStatus.
 */
package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import unnamed.ActivityHolder

class AIActionReceiver(private val handler: ActivityHolder) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.getStringExtra("action")?.let { actionStr ->
            val text = intent.getStringExtra("text") ?: ""
            when (actionStr) {
                "show_text" -> handler.showAIStatus(-1, text, true)
            }
        }
    }
}
