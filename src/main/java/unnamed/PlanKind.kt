package unnamed

/**
 * How an ExecutionPlan reaches its goal: a local API call, a media provider, screen-graph
 * navigation or an accessibility automation.
 */
enum class PlanKind { LOCAL, MEDIA, GRAPH, AUTOMATION }
