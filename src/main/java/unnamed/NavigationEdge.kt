package unnamed

/**
 * A focus move on the screen graph: pressing direction on node from puts the focus on node to.
 */
data class NavigationEdge(
    val from: String,
    val to: String,
    val direction: FocusDirection
)
