package com.solnezo.launcher.ai.automation

/**
 * Outcome of AutomationEngine.executePlan; failedStep is the index of the step that stopped the
 * plan, -1 when none did.
 */
data class AutomationResult(
    val success: Boolean,
    val message: String,
    val durationMs: Long,
    val failedStep: Int = -1
)
