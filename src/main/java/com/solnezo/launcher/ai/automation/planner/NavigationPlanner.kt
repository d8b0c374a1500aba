/*
 * Finds the shortest sequence of directional moves between two nodes of a NavigationGraph by
 * breadth-first search, translating each followed edge's focus direction into an AutomationAction.
 */
package com.solnezo.launcher.ai.automation.planner

import com.solnezo.launcher.ai.automation.AutomationAction
import java.util.LinkedList
import unnamed.FocusDirection
import unnamed.NavigationEdge
import unnamed.NavigationGraph

class NavigationPlanner {

    fun findPath(
        graph: NavigationGraph,
        startNodeId: String,
        targetNodeId: String
    ): List<AutomationAction>? {
        // Breadth-first search; each entry pairs a node id with the actions leading to it
        val queue = LinkedList<Pair<String, List<AutomationAction>>>()
        queue.add(Pair(startNodeId, emptyList()))

        val visited = mutableSetOf<String>()
        visited += startNodeId

        while (queue.isNotEmpty()) {
            val current = queue.poll() ?: continue
            val currentId = current.first
            val currentPath = current.second

            // The target is checked on dequeue, so a start equal to the target yields an empty
            // path. Null comes back only after every reachable node is exhausted.
            if (currentId == targetNodeId) return currentPath

            val edges = findEdges(graph, currentId)

            edges.forEach { edge ->
                val next = edge.to
                if (!visited.contains(next)) {
                    val task = mapEdgeToTask(edge.direction)
                    if (task != null) {
                        // Nodes are marked visited when they are enqueued, so each is queued at
                        // most once and keeps the first path found to it, which has the fewest
                        // moves. Edges whose direction has no mapping are never followed and do
                        // not mark their target.
                        visited += next
                        val newPath = currentPath + task
                        queue.add(Pair(next, newPath))
                    }
                }
            }
        }

        return null
    }

    private fun findEdges(
        graph: NavigationGraph,
        nodeId: String
    ): List<NavigationEdge> {
        // Scans the whole edge list for each dequeued node, so the worst-case cost is the number
        // of nodes times the number of edges.
        return graph.edges.filter { it.from == nodeId }
    }

    /**
     * Only the four directions map to moves; any other FocusDirection returns null.
     */
    private fun mapEdgeToTask(type: FocusDirection): AutomationAction? {
        return when (type) {
            FocusDirection.UP -> AutomationAction.MOVE_UP
            FocusDirection.DOWN -> AutomationAction.MOVE_DOWN
            FocusDirection.LEFT -> AutomationAction.MOVE_LEFT
            FocusDirection.RIGHT -> AutomationAction.MOVE_RIGHT
            else -> null
        }
    }
}
