/*
 * Lists the media kinds, from songs and albums to live channels.
 */
package com.solnezo.launcher.ai.model

enum class MediaType {
    SONG, PLAYLIST, ARTIST, ALBUM,
    MOVIE, SERIES, LIVE_CHANNEL,
    YOUTUBE, MUSIC, IMAGE, VIDEO, UNKNOWN
}
