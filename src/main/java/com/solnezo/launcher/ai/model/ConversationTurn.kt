/*
 * Records one exchange, and timestamp defaults to epoch milliseconds at construction.
 */
package com.solnezo.launcher.ai.model

data class ConversationTurn(
    val userQuery: String,
    val assistantResponse: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
