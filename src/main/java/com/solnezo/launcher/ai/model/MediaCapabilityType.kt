/*
 * Names six media actions; MediaApp keys its capabilities map by these values.
 */
package com.solnezo.launcher.ai.model

enum class MediaCapabilityType {
    CAN_OPEN_APP,
    CAN_SEARCH,
    CAN_OPEN_DEEPLINK,
    CAN_PLAY_CONTENT,
    CAN_OPEN_CHANNEL,
    CAN_OPEN_PLAYLIST
}
