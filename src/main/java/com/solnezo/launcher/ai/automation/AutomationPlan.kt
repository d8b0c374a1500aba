package com.solnezo.launcher.ai.automation

/**
 * An ordered list of steps run by AutomationEngine inside one app (packageName).
 */
data class AutomationPlan(
    val id: String,
    val packageName: String,
    val description: String = "",
    val steps: List<AutomationStep>
)
