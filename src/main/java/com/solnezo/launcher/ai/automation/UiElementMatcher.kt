/*
 * Holds nullable criteria for picking a UI element, including focus state, each defaulting to
 * null.
 */
package com.solnezo.launcher.ai.automation

data class UiElementMatcher(
    val text: String? = null,
    val contentDescription: String? = null,
    val resourceId: String? = null,
    val className: String? = null,
    val isFocused: Boolean? = null
)
