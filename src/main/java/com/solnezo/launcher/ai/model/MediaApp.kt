/*
 * Describes a media app, the MediaType values it handles and the ways it can be launched; the
 * default launch method list is APP_ONLY alone.
 */
package com.solnezo.launcher.ai.model



/**
 * Each of the three factories takes an untyped argument and may return null instead of an Intent;
 * supportedIntents and capabilities are var, so they can be replaced after construction.
 */
data class MediaApp(
    val appName: String,
    val packageName: String,
    val supportedMediaTypes: List<MediaType>,
    val supportedLaunchMethods: List<MediaLaunchMethod> = listOf(MediaLaunchMethod.APP_ONLY),
    val searchIntentFactory: kotlin.jvm.functions.Function1<Any?, android.content.Intent?>? = null,
    val deepLinkFactory: kotlin.jvm.functions.Function1<Any?, android.content.Intent?>? = null,
    val customIntentFactory: kotlin.jvm.functions.Function1<Any?, android.content.Intent?>? = null,
    var supportedIntents: List<SupportedIntent> = emptyList(),
    var capabilities: Map<MediaCapabilityType, MediaCapability> = emptyMap()
)
