/*
 * Serializable image reference holding a URL with its pixel width and height.
 */
package com.solnezo.launcher.model

import kotlinx.serialization.Serializable

@Serializable
data class RedditSource(val url: String, val width: Int, val height: Int)
