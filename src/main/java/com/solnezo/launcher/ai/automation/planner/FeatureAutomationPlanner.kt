/*
 * Chooses how to reach a feature by trying three strategies in order: a direct open-app plan, a
 * plan scripted from the feature's navigation path text, and finally a route through the live
 * accessibility navigation graph to a node whose title matches. It returns null when the graph,
 * the current node, a matching node or a route is missing.
 */
package com.solnezo.launcher.ai.automation.planner

import com.solnezo.launcher.ai.automation.AutomationAction
import com.solnezo.launcher.ai.automation.AutomationPlan
import com.solnezo.launcher.ai.automation.AutomationStep
import com.solnezo.launcher.ai.automation.UiElementMatcher
import com.solnezo.launcher.SolnezoAccessibilityService
import unnamed.FeatureNode

class FeatureAutomationPlanner(
    private val navigationPlanner: NavigationPlanner,
    private val planBuilder: AutomationPlanBuilder
) {

    fun plan(feature: FeatureNode): AutomationPlan? {
        // The action must be exactly "OPEN_APP" and the package must be known; otherwise an
        // OPEN_APP feature falls through to the other strategies.
        if (feature.action == "OPEN_APP" && feature.packageName != null) {
            return planBuilder.buildOpenAppPlan(feature)
        }

        val navPath = feature.navigationPath
        if (!navPath.isNullOrBlank()) {
            return buildPlanFromNavigationPath(feature, navPath)
        }

        val graph = SolnezoAccessibilityService.instance?.graph ?: return null
        val current = graph.currentNode() ?: return null

        // The target is the first node, in the map's iteration order, whose title equals the
        // feature title ignoring case.
        val targetNode = SolnezoAccessibilityService.instance?.graph?.nodes
            ?.values
            ?.firstOrNull { node ->
                feature.title.equals(node.title, ignoreCase = true)
            }

        if (targetNode == null) return null

        val path = navigationPlanner.findPath(graph, current.id, targetNode.id)
            ?: return null

        // A final SELECT is appended so that the matched item is activated once focus arrives on
        // it.
        return planBuilder.buildFromPath(feature, path + AutomationAction.SELECT)
    }

    private fun buildPlanFromNavigationPath(
        feature: FeatureNode,
        navPath: String
    ): AutomationPlan {
        // Items are split on the ↓ character and trimmed, so "Settings ↓ Display" gives Settings
        // and Display, each producing wait, select and pause steps, six steps in all.
        val menuItems = navPath.split("↓")
            .map { it.trim() }

        val steps = mutableListOf<AutomationStep>()

        menuItems.forEach { item ->
            steps.add(
                AutomationStep(
                    action = AutomationAction.WAIT_FOR_UI,
                    matcher = UiElementMatcher(item),
                    durationMs = 3000L
                )
            )

            steps.add(
                AutomationStep(
                    action = AutomationAction.SELECT,
                    matcher = UiElementMatcher(item)
                )
            )

            steps.add(
                AutomationStep(
                    action = AutomationAction.WAIT,
                    durationMs = 500L
                )
            )
        }

        return AutomationPlan(
            id = "path_${feature.id}",
            packageName = feature.packageName ?: "com.solnezo.launcher",
            description = "Navigation path for ${feature.title}",
            steps = steps
        )
    }
}
