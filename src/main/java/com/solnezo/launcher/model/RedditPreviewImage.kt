/*
 * Serializable preview entry pairing one full-size source image with its downscaled resolution
 * variants.
 */
package com.solnezo.launcher.model

import kotlinx.serialization.Serializable

@Serializable
data class RedditPreviewImage(val source: RedditSource, val resolutions: List<RedditSource>)
