package unnamed

/**
 * The focus graph of a screen: its nodes by id and the directional moves between them (by node id).
 */
class NavigationGraph(val nodes: Map<String, LauncherNode>, val edges: List<NavigationEdge>) {

    /** The node that holds the focus, or null when none does. */
    fun currentNode(): LauncherNode? = nodes.values.firstOrNull { it.focused }
}
