package unnamed

import android.util.Log

/**
 * Logs a plan before it runs: its id, kind and each step's tool.
 */
object PlanInspector {
    @JvmStatic
    fun inspect(plan: ExecutionPlan) {
        Log.d("PlanInspector", "Plan ${plan.id} (${plan.kind}, ${plan.steps.size} steps) for \"${plan.originalInput}\"")
        plan.steps.forEachIndexed { index, step ->
            Log.d("PlanInspector", "  $index: ${step.stepId} -> ${step.toolId}" + if (step.optional) " (optional)" else "")
        }
    }
}
