/*
 * Records one capability's status, with a failure count and last success timestamp, both zero by
 * default.
 */
package com.solnezo.launcher.ai.model

data class MediaCapability(
    val type: MediaCapabilityType,
    val status: MediaCapabilityStatus,
    val failureCount: Int = 0,
    val lastSuccessTimestamp: Long = 0L
)
