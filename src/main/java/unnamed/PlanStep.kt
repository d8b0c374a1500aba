package unnamed

import com.solnezo.launcher.ai.model.ArgumentValue
import com.solnezo.launcher.ai.model.SolnezoToolId

/**
 * One tool call of an ExecutionPlan. metadata travels with the ToolCommand (an automation plan,
 * for example); an optional step may fail without stopping the plan.
 */
data class PlanStep(
    val stepId: String,
    val toolId: SolnezoToolId,
    val arguments: Map<String, ArgumentValue> = emptyMap(),
    val metadata: Map<String, Any> = emptyMap(),
    val optional: Boolean = false
)
