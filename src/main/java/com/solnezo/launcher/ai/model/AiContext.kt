/*
 * Bundles a request: a required userInput, language defaulting to en, and empty history and tools.
 */
package com.solnezo.launcher.ai.model

data class AiContext(
    val userInput: String,
    val language: String = "en",
    val systemContext: String? = null,
    val conversationHistory: List<ConversationTurn> = emptyList(),
    val availableTools: List<ToolDefinition> = emptyList()
)
