package unnamed

/**
 * The steps that carry out one user request, in order. Plans built without a score keep full
 * confidence.
 */
data class ExecutionPlan(
    val id: String,
    val originalInput: String,
    val steps: List<PlanStep>,
    val confidence: Double = 1.0,
    val kind: PlanKind = PlanKind.LOCAL
)
