/*
 * Lists four ways to open a media app; MediaApp lists those it supports.
 */
package com.solnezo.launcher.ai.model

enum class MediaLaunchMethod {
    APP_ONLY,
    SEARCH_INTENT,
    DEEP_LINK,
    CUSTOM_INTENT
}
