/*
 * Wraps the list of preview images nested in a post's preview JSON.
 */
package com.solnezo.launcher.model

import kotlinx.serialization.Serializable

@Serializable
data class RedditPreview(
    val images: List<RedditPreviewImage>
)
