package com.solnezo.launcher.ai.automation

import kotlinx.coroutines.delay

/**
 * Decides whether a failed step is tried again and carries out a step's recovery strategy.
 */
class AutomationRecoveryManager(private val provider: AutomationProvider) {

    /** failedAttempts counts the failures so far; a step is retried while it has retries left. */
    fun shouldRetry(step: AutomationStep, failedAttempts: Int): Boolean {
        return failedAttempts <= step.retryCount
    }

    suspend fun recover(strategy: RecoveryStrategy, step: AutomationStep) {
        when (strategy) {
            RecoveryStrategy.BACK -> provider.performGlobalAction(AutomationAction.BACK)
            RecoveryStrategy.HOME -> {
                provider.performGlobalAction(AutomationAction.HOME)
                step.appPackage?.let { provider.openApp(it) }
            }
            RecoveryStrategy.WAIT, RecoveryStrategy.RETRY -> delay(1000)
            else -> Unit
        }
    }
}
