/*
 * Turns a FeatureNode into an AutomationPlan, either by wrapping a precomputed list of actions as
 * one step each or by producing a single open-app step. Plan ids are prefixed by the kind of plan,
 * so a feature's path plan and its open plan never share an id.
 */
package com.solnezo.launcher.ai.automation.planner

import com.solnezo.launcher.ai.automation.AutomationAction
import com.solnezo.launcher.ai.automation.AutomationPlan
import com.solnezo.launcher.ai.automation.AutomationStep
import com.solnezo.launcher.ai.automation.RecoveryStrategy
import unnamed.FeatureNode

class AutomationPlanBuilder {

    /**
     * Step order follows steps, and each step gets two retries with the RETRY recovery strategy;
     * for example, [MOVE_DOWN, SELECT] becomes two such steps.
     */
    fun buildFromPath(feature: FeatureNode, steps: List<AutomationAction>): AutomationPlan {
        return AutomationPlan(
            id = "auto_${feature.id}",
            packageName = feature.packageName ?: "com.solnezo.launcher",
            description = "Dynamic plan for ${feature.title}",
            steps = steps.map { action ->
                AutomationStep(
                    action = action,
                    appPackage = feature.packageName,
                    retryCount = 2,
                    recoveryStrategy = RecoveryStrategy.RETRY
                )
            }
        )
    }

    fun buildOpenAppPlan(feature: FeatureNode): AutomationPlan {
        return AutomationPlan(
            id = "open_${feature.id}",
            packageName = feature.packageName ?: "",
            description = "Open ${feature.title}",
            steps = listOf(
                AutomationStep(
                    action = AutomationAction.OPEN_APP,
                    appPackage = feature.packageName,
                    recoveryStrategy = RecoveryStrategy.HOME
                )
            )
        )
    }
}
