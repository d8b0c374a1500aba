/*
 * Describes an app by package name, display name and aliases; it is launchable by default and has
 * no category.
 */
package com.solnezo.launcher.ai.model

data class DynamicAppInfo(
    val packageName: String,
    val displayName: String,
    val aliases: List<String>,
    val launchable: Boolean = true,
    val category: String? = null
)
