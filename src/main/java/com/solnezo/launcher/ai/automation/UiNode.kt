/*
 * Represents one node of a UI tree with text, identifiers, optional bounds and flags; children
 * nest recursively.
 */
package com.solnezo.launcher.ai.automation

data class UiNode(
    val text: String? = null,
    val contentDescription: String? = null,
    val resourceId: String? = null,
    val className: String? = null,
    val bounds: RectModel? = null,
    val isFocused: Boolean = false,
    val isClickable: Boolean = false,
    val children: List<UiNode> = emptyList()
)
