package com.solnezo.launcher.ai.model

import unnamed.s21

/**
 * supportedIntents and capabilities are var, so changing them also changes this data class's
 * equals and hashCode.
 */
data class MediaApp(
    val appName: String,
    val packageName: String,
    val supportedMediaTypes: List<MediaType>,
    val supportedLaunchMethods: List<MediaLaunchMethod> = listOf(MediaLaunchMethod.APP_ONLY),
    val searchIntentFactory: s21? = null,
    val deepLinkFactory: s21? = null,
    val customIntentFactory: s21? = null,
    var supportedIntents: List<SupportedIntent> = emptyList(),
    var capabilities: Map<MediaCapabilityType, MediaCapability> = emptyMap()
)
