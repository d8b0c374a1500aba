/*
 * Holds a post's optional reddit_video object, which is null when the JSON has no such key.
 */
package com.solnezo.launcher.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedditMedia(
    @SerialName("reddit_video")
    val redditVideo: RedditVideo? = null
)
