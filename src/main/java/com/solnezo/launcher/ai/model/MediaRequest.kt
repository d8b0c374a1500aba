/*
 * Asks for media of one type; the title and target app may both be null.
 */
package com.solnezo.launcher.ai.model

data class MediaRequest(
    val mediaType: MediaType,
    val title: String?,
    val targetApp: String?
)
