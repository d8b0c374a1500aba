/*
 * Limits an AI reply to three cases: chat text, tool commands, or an error.
 */
package com.solnezo.launcher.ai.model

sealed class AIResponseType {
    data class ChatResponse(val text: String) : AIResponseType()
    data class Tool(val commands: List<ToolCommand>) : AIResponseType()
    data class Error(val message: String, val code: Int? = null) : AIResponseType()

}
