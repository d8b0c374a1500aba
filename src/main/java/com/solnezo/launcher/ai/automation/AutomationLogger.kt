/*
 * Each method turns one execution event into a single log line under one shared tag. Every event
 * logs at debug level except stepFailed, which logs at warning level, so failures still show under
 * a warning-level filter.
 */
package com.solnezo.launcher.ai.automation

import android.util.Log

/**
 * Writes the progress of a plan to logcat (tag "Automation").
 */
object AutomationLogger {
    private const val TAG = "Automation"

    fun planLoaded(planId: String, packageName: String, stepCount: Int) {
        Log.d(TAG, "Plan $planId for $packageName loaded ($stepCount steps)")
    }

    /**
     * The action prints through its toString, so an enum action shows its constant name.
     */
    fun stepStarted(index: Int, action: AutomationAction) {
        Log.d(TAG, "Step $index started: $action")
    }

    fun executionStatus(message: String) {
        Log.d(TAG, message)
    }

    fun validationResult(valid: Boolean) {
        Log.d(TAG, "Validation: " + (if (valid) "passed" else "failed"))
    }

    fun recoveryAttempted(strategy: RecoveryStrategy) {
        Log.d(TAG, "Recovery: $strategy")
    }

    fun stepFailed(index: Int, reason: String) {
        Log.w(TAG, "Step $index failed: $reason")
    }

    fun stepSuccess(index: Int) {
        Log.d(TAG, "Step $index done")
    }

    fun finished(success: Boolean, durationMs: Long) {
        Log.d(TAG, "Plan " + (if (success) "succeeded" else "failed") + " in $durationMs ms")
    }
}
