package unnamed

/**
 * The focus graph of a screen, as the directional moves between its nodes (by node id).
 */
class NavigationGraph(val edges: List<NavigationEdge>)
