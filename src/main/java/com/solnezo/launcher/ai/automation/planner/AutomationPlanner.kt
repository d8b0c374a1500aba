/*
 * Answers a query with a plan. The search engine picks a feature, the cache is checked under that
 * feature and the current screen, and only on a miss is FeatureAutomationPlanner asked.
 */
package com.solnezo.launcher.ai.automation.planner

import com.solnezo.launcher.ai.automation.AutomationPlan
import unnamed.FeatureNode
import unnamed.FeatureRegistry
import unnamed.SearchEngine

class AutomationPlanner(
    private val registry: FeatureRegistry,
    private val graphResolver: SearchEngine,
    private val featurePlanner: FeatureAutomationPlanner
) {

    fun createPlan(
        query: String,
        activeScreen: String? = null
    ): AutomationPlan? {
        val feature = graphResolver.search(query, activeScreen) ?: return null

        val featureId = feature.id
        val context = AutomationContextResolver.resolve()

        // The cache key uses the resolved current screen rather than activeScreen, so the same
        // feature can have one plan per screen.
        AutomationPlanCache.get(featureId, context.currentScreen)?.let { cached ->
            return cached
        }

        val plan = featurePlanner.plan(feature)

        // Null plans are not cached, so a feature that cannot be planned is planned again on every
        // call.
        if (plan != null) {
            AutomationPlanCache.put(featureId, context.currentScreen, plan)
            logPlan(feature, plan)
        }

        return plan
    }

    private fun logPlan(feature: FeatureNode, plan: AutomationPlan) {
        plan.id
        feature.navigationPath
        plan.steps.size
    }
}
