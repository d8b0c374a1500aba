/*
 * Pairs a package name with its UI tree root, stamped with current epoch milliseconds by default.
 */
package com.solnezo.launcher.ai.automation

data class UiSnapshot(
    val packageName: String,
    val rootNode: UiNode,
    val timestamp: Long = System.currentTimeMillis()
)
