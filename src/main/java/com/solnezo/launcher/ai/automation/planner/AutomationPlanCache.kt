/*
 * Keeps plans in a process-wide map keyed by the feature id and the screen name joined with an
 * underscore. put overwrites any earlier plan stored under the same key.
 */
package com.solnezo.launcher.ai.automation.planner

import com.solnezo.launcher.ai.automation.AutomationPlan

object AutomationPlanCache {
    private val cache = mutableMapOf<String, AutomationPlan>()

    fun get(featureId: String, currentScreen: String): AutomationPlan? {
        return cache["${featureId}_$currentScreen"]
    }

    fun put(featureId: String, currentScreen: String, plan: AutomationPlan) {
        cache["${featureId}_$currentScreen"] = plan
    }

    fun clear() {
        cache.clear()
    }
}
