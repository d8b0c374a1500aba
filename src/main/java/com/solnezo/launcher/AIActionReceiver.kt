package com.solnezo.launcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import unnamed.AIInteractionHandler

/**
 * Handles action broadcasts. Only "show_text" is recognised; any other action is ignored.
 */
class AIActionReceiver(private val handler: AIInteractionHandler) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.getStringExtra("action")?.let { actionStr ->
            val text = intent.getStringExtra("text") ?: ""
            when (actionStr) {
                "show_text" -> handler.showAIStatus(-1, text, emphasize = true)
            }
        }
    }
}
