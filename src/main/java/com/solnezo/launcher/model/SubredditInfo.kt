package com.solnezo.launcher.model

/** One approved subreddit: its key, title resource, subreddit name, emoji and description resource. */
data class SubredditInfo(
    val key: String,
    val titleRes: Int,
    val name: String,
    val icon: String,
    val descriptionRes: Int
)
