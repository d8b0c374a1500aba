/*
 * Describes an AI failure: a required message, with optional code and provider.
 */
package com.solnezo.launcher.ai.model

data class AIError(
    val code: Int? = null,
    val message: String,
    val isTechnical: Boolean = true,
    val provider: String? = null
)
