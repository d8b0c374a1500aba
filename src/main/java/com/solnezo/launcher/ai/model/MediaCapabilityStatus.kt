/*
 * Lists the four states a MediaCapability can hold in its status field.
 */
package com.solnezo.launcher.ai.model

enum class MediaCapabilityStatus {
    SUCCESS, FAILED, NOT_SUPPORTED, UNKNOWN
}
