/*
 * Holds one tool call: the tool id, typed named arguments, and untyped metadata.
 */
package com.solnezo.launcher.ai.model

data class ToolCommand(
    val toolId: SolnezoToolId,
    val arguments: Map<String, ArgumentValue> = emptyMap(),
    val metadata: Map<String, Any> = emptyMap()
)
