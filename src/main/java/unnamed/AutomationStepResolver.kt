/*
 * Turns an automation tool command into a plan step appended to the caller's list. Dynamic
 * commands look up a cached plan by a prefix-stripped id and the current screen type, or ask the
 * planner when no id is given; other commands fetch a stored plan by id. A found plan is attached
 * to the step with its id, otherwise a fallback step keeps the original arguments.
 */
package unnamed

import com.solnezo.launcher.ai.automation.AutomationPlanRepository
import com.solnezo.launcher.ai.automation.planner.AutomationPlanCache
import com.solnezo.launcher.ai.automation.planner.AutomationPlanner
import com.solnezo.launcher.ai.model.ArgumentValue
import com.solnezo.launcher.ai.model.SolnezoToolId
import com.solnezo.launcher.ai.model.ToolCommand
import java.util.Collections

class AutomationStepResolver(
    screenRepository: TaskScheduler,
    val packageResolver: TaskScheduler,
    val accessibilityGate: ClipboardHelper,
    val planner: AutomationPlanner,
    val planRepository: AutomationPlanRepository,
    settings: RetryPolicy
) {
    fun addAutomationStep(
        userRequest: String,
        command: ToolCommand,
        steps: ArrayList<PlanStep>
    ) {
        val requestedPlanId = (command.arguments["planId"] as? ArgumentValue.StringValue)?.data
        val isDynamic = (command.arguments["isDynamic"] as? ArgumentValue.BooleanValue)?.data ?: false
        
        // A dynamic command that carries an id never reaches the planner, so a cache miss gives
        // null and the fallback step.
        val plan = if (isDynamic) {
            val cacheKey = requestedPlanId?.let {
                // Prefixes are stripped in this order, once each: "auto_path_x" becomes "x", but
                // "path_auto_x" becomes "auto_x".
                it.removePrefix("auto_").removePrefix("path_").removePrefix("open_")
            }
            val latestSnapshot = ScreenSnapshotCache.current
            // Snapshots older than five minutes are discarded
            val currentSnapshot = if (latestSnapshot == null ||
                System.currentTimeMillis() - latestSnapshot.timestamp > 300000L
            ) {
                // A stale snapshot is cleared from the shared cache, not just ignored here.
                ScreenSnapshotCache.current = null
                null
            } else {
                ScreenSnapshotCache.current
            }
            // With no fresh snapshot, the cache is queried for the HOME screen.
            val screenId = currentSnapshot?.screenType?.name ?: "HOME"
            if (cacheKey != null) {
                AutomationPlanCache.get(cacheKey, screenId)
            } else {
                planner.createPlan(userRequest)
            }
        } else {
            requestedPlanId?.let { planRepository.getPlan(it) }
        }

        if (plan != null) {
            val mutableArgs = command.arguments.toMutableMap().apply {
                put("resolvedPlanId", ArgumentValue.StringValue(plan.id))
            }
            steps.add(
                PlanStep(
                    "automation_step",
                    SolnezoToolId.AUTOMATE,
                    mutableArgs,
                    Collections.singletonMap("automationPlan", plan)
                )
            )
        } else {
            steps.add(
                PlanStep("automation_step_fallback", SolnezoToolId.AUTOMATE, command.arguments)
            )
        }
    }
}
