package com.solnezo.launcher.ai.model

/** Oturum boyunca süren sohbet geçmişini ve son durumu tutar. */
data class NexAiSession(
    val sessionId: String,
    val startTime: Long,
    val lastUpdateTime: Long,
    val conversationHistory: List<ConversationTurn> = emptyList(),
    val lastExecutedCommand: ToolCommand? = null,
    val lastFocusedAppPackage: String? = null,
    val activeScreen: ActiveScreen = ActiveScreen.HOME
)
