package com.solnezo.launcher.ai.automation

import android.content.Context

/**
 * Keeps per-plan run statistics in the "automation_learning" preferences: successes, failures,
 * the step that failed last and the duration of the last successful run.
 */
class AutomationLearningManager(context: Context) {
    private val prefs = context.getSharedPreferences("automation_learning", Context.MODE_PRIVATE)

    fun recordSuccess(plan: AutomationPlan, durationMs: Long) {
        prefs.edit()
            .putInt("${plan.id}_success", prefs.getInt("${plan.id}_success", 0) + 1)
            .putLong("${plan.id}_last_duration", durationMs)
            .apply()
    }

    fun recordFailure(plan: AutomationPlan, stepIndex: Int) {
        prefs.edit()
            .putInt("${plan.id}_failure", prefs.getInt("${plan.id}_failure", 0) + 1)
            .putInt("${plan.id}_last_failed_step", stepIndex)
            .apply()
    }
}
