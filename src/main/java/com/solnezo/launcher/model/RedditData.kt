package com.solnezo.launcher.model

import kotlinx.serialization.Serializable

// Contains the list of posts and the optional after/before values
@Serializable
data class RedditData(
    val children: List<RedditChild>,
    val after: String? = null,
    val before: String? = null
)
