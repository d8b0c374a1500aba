/*
 * Holds one item of a given MediaType; url, localPath, prompt and source are optional and null by
 * default.
 */
package com.solnezo.launcher.ai.model

data class GeneratedMedia(
    val type: MediaType,
    val url: String? = null,
    val localPath: String? = null,
    val prompt: String? = null,
    val source: String? = null
)
