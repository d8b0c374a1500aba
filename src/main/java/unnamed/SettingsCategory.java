/*
 * Fixed list of settings sections; declaration order sets each ordinal, so reordering constants
 * changes ordinal() values.
 */
package unnamed;

public enum SettingsCategory {
    HOME,
    SEARCH,
    SETTINGS,
    DISPLAY,
    APPEARANCE,
    NETWORK,
    SYSTEM,
    PROFILE,
    PREMIUM,
    WIDGET,
    BACKGROUND,
    WEATHER,
    CLOCK,
    NOTIFICATION,
    STATISTICS,
    APPLICATION,
    MEDIA,
    VOICE,
    AI,
    ACCESSIBILITY,
    FILE_MANAGER,
    LIVE_TV,
    DEVELOPER
}
