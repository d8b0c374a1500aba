package com.solnezo.launcher.model

import kotlinx.serialization.Serializable

// Wraps the actual post data
@Serializable
data class RedditChild(
    val data: RedditPost
)
