/*
 * One AI outcome: a success flag plus optional text, action, media and error.
 */
package com.solnezo.launcher.ai.model

data class AIResult(
    val success: Boolean,
    val text: String? = null,
    val action: ToolCommand? = null,
    val generatedMedia: GeneratedMedia? = null,
    val error: AIError? = null
)
