package com.solnezo.launcher.ai.model

/** Bir tool'un çalışma sonucunu temsil eden bir sınıf. */
data class ToolResult(
    val success: Boolean,
    val message: String? = null,
    val errorCode: Int? = null
)
