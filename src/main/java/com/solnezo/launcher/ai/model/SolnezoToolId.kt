/*
 * Enumerates every tool id the AI layer can refer to; ToolCommand, ToolDefinition and NexAiSession
 * all key on these constants.
 */
package com.solnezo.launcher.ai.model

/** Projede tanımlı araç (tool) isimleri */
enum class SolnezoToolId {
    /**
     * Constants above the device-tool comment cover launcher, media, folder, automation and
     * generation actions.
     */
    LAUNCH_APP,
    OPEN_SETTINGS,
    CHANGE_BACKGROUND,
    SET_VOLUME,
    SHOW_SYSTEM_STATS,
    SHOW_WEATHER,
    SEARCH_CONTENT,
    SORT_APPS,
    PIN_APP,
    UNPIN_APP,
    CLEAN_RAM,
    MUTE_AUDIO,
    UNMUTE_AUDIO,
    ENTER_STANDBY,
    CHAT,
    FORGET_ME,
    UPDATE_SETTING,
    PLAY_MEDIA,
    SET_DEFAULT_MEDIA_APP,
    AUTOMATE,
    CREATE_FOLDER,
    ADD_TO_FOLDER,
    REMOVE_FROM_FOLDER,
    DELETE_FOLDER,
    RENAME_FOLDER,
    GENERATE_IMAGE_BACKGROUND,
    GENERATE_VIDEO,
    // device tools run by ToolDispatcher
    VOLUME_UP,
    VOLUME_DOWN,
    MUTE_ALARM,
    TOGGLE_FLASHLIGHT,
    TOGGLE_WIFI,
    GET_APP_USAGE_STATS,
    SPEAK_TEXT,
    EXPAND_NOTIFICATIONS,

    /**
     * UNKNOWN is a constant like the rest, so an exhaustive when over this enum must handle it
     * too.
     */
    UNKNOWN
}
