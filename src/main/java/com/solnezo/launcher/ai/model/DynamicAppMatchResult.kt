/*
 * Pairs a matched DynamicAppInfo with a Double confidence score for that match.
 */
package com.solnezo.launcher.ai.model

data class DynamicAppMatchResult(
    val app: DynamicAppInfo,
    val confidence: Double
)
