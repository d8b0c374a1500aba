/*
 * Builds a ResolvedContext for the user's current position by combining a cached screen snapshot
 * with the node the accessibility service's graph reports as current. Graph values win, and
 * snapshot values fill the gaps.
 */
package com.solnezo.launcher.ai.automation.planner

import com.solnezo.launcher.SolnezoAccessibilityService
import unnamed.LauncherNode
import unnamed.ScreenSnapshot
import unnamed.ScreenSnapshotCache

object AutomationContextResolver {

    data class ResolvedContext(
        val currentScreen: String,
        val focusedNode: LauncherNode?,
        val focusedPackage: String?,
        val focusedRow: Int,
        val focusedColumn: Int
    )

    fun resolve(): ResolvedContext {
        // Snapshots older than five minutes are discarded
        val snapshot = ScreenSnapshotCache.current?.let {
            val diff = System.currentTimeMillis() - it.timestamp
            // A snapshot aged exactly 300000 ms is still used. At 300001 ms the cache is cleared,
            // so this call and later ones fall back to a fresh ScreenSnapshot.
            if (diff > 300_000) {
                ScreenSnapshotCache.current = null
                ScreenSnapshot()
            } else {
                ScreenSnapshotCache.current ?: ScreenSnapshot()
            }
        } ?: ScreenSnapshot()

        val host = SolnezoAccessibilityService.instance
        val graph = host?.graph
        /**
         * The instance, the graph or the current node may each be null, which leaves focused null
         * so that every field comes from the snapshot.
         */
        val focused = graph?.currentNode()

        return ResolvedContext(
            currentScreen = snapshot.screenType.name,
            focusedNode = focused,
            focusedPackage = focused?.packageName ?: snapshot.packageName,
            focusedRow = focused?.row ?: snapshot.row,
            focusedColumn = focused?.column ?: snapshot.column
        )
    }
}
