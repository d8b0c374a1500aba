/*
 * Models one Reddit post decoded from JSON by kotlinx.serialization, with optional preview and
 * media.
 */
package com.solnezo.launcher.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent from the JSON; snake_case keys map through SerialName.
 */
@Serializable
data class RedditPost(
    val title: String,
    val author: String,
    val created: Double,
    val score: Int,
    @SerialName("over_18") val over18: Boolean,
    val spoiler: Boolean,
    @SerialName("post_hint") val postHint: String? = null,
    val url: String,
    @SerialName("url_overridden_by_dest") val urlOverriddenByDest: String? = null,
    val preview: RedditPreview? = null,
    val media: RedditMedia? = null,
    @SerialName("secure_media") val secureMedia: RedditMedia? = null
)
