package com.solnezo.launcher.ai.model

/** Projede bulunan bir aracın yapısal tanımı. */
data class ToolDefinition(
    val id: SolnezoToolId,
    val name: String,
    val description: String,
    val parameters: List<ToolParameter> = emptyList()
)
