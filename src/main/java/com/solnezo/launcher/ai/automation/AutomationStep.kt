/*
 * Holds one automation step; every field except the action has a default, such as zero retries and
 * no recovery.
 */
package com.solnezo.launcher.ai.automation

data class AutomationStep(
    val action: AutomationAction,
    val appPackage: String? = null,
    val matcher: UiElementMatcher? = null,
    val text: String? = null,
    val durationMs: Long = 0,
    val optional: Boolean = false,
    val retryCount: Int = 0,
    val recoveryStrategy: RecoveryStrategy = RecoveryStrategy.NONE
)
