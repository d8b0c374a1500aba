package com.solnezo.launcher.model

import kotlinx.serialization.Serializable

// ── Models Reddit ──

@Serializable
data class RedditResponse(val data: RedditData)
