/*
 * Describes one tool input; isRequired is true unless set false.
 */
package com.solnezo.launcher.ai.model

data class ToolParameter(
    val name: String,
    val type: ParameterType,
    val description: String,
    val isRequired: Boolean = true
)
