/*
 * Defines a singleton holding a fixed, ordered list of fourteen SubredditInfo entries, built once
 * when the object is first accessed. Each entry is built from five positional arguments: an
 * upper-case key, a string resource id ending in _title, a subreddit name, an emoji, and a string
 * resource id ending in _desc. The entries store resource ids rather than text, so the shown words
 * are only resolved against a Context when they are displayed. This lets the title and description
 * follow the device language.
 */
package com.solnezo.launcher.model

/** Liste des subreddits approuvés avec leurs traductions */
object RedditSubreddits {

    /**
     * listOf keeps the order written here, so anything that iterates this list sees WALLPAPERS
     * first and ROOM last. To add a subreddit, append another SubredditInfo with the same five
     * arguments in the same order, and declare the matching _title and _desc strings in the
     * resources, or R will not compile. Subreddit names keep their exact case as written, e.g.
     * "EarthPorn" next to "roomporn". Nothing here checks that keys or names are unique, so a
     * repeated key would simply appear twice in the list.
     */
    val APPROVED_LIST = listOf(
        SubredditInfo(
                "WALLPAPERS",
                com.solnezo.launcher.R.string.reddit_sub_wallpapers_title,
                "wallpapers",
                "🖼️",
                com.solnezo.launcher.R.string.reddit_sub_wallpapers_desc
        ),
        SubredditInfo(
                "EARTH",
                com.solnezo.launcher.R.string.reddit_sub_earth_title,
                "EarthPorn",
                "🌿",
                com.solnezo.launcher.R.string.reddit_sub_earth_desc
        ),
        SubredditInfo(
                "IMAGINARY",
                com.solnezo.launcher.R.string.reddit_sub_imaginary_title,
                "ImaginaryLandscapes",
                "🎨",
                com.solnezo.launcher.R.string.reddit_sub_imaginary_desc
        ),
        SubredditInfo(
                "SKY",
                com.solnezo.launcher.R.string.reddit_sub_sky_title,
                "SkyPorn",
                "☁️",
                com.solnezo.launcher.R.string.reddit_sub_sky_desc
        ),
        SubredditInfo(
                "SPACE",
                com.solnezo.launcher.R.string.reddit_sub_space_title,
                "SpacePorn",
                "🌌",
                com.solnezo.launcher.R.string.reddit_sub_space_desc
        ),
        SubredditInfo(
                "MINIMAL",
                com.solnezo.launcher.R.string.reddit_sub_minimal_title,
                "MinimalWallpaper",
                "⚪",
                com.solnezo.launcher.R.string.reddit_sub_minimal_desc
        ),
        SubredditInfo(
                "TV_WALL",
                com.solnezo.launcher.R.string.reddit_sub_tvwall_title,
                "tvwallpaperssfw",
                "📺",
                com.solnezo.launcher.R.string.reddit_sub_tvwall_desc
        ),
        SubredditInfo(
                "ABSTRACT",
                com.solnezo.launcher.R.string.reddit_sub_abstract_title,
                "AbstractPhotos",
                "🌀",
                com.solnezo.launcher.R.string.reddit_sub_abstract_desc
        ),
        SubredditInfo(
                "CYBERPUNK",
                com.solnezo.launcher.R.string.reddit_sub_cyberpunk_title,
                "Cyberpunk",
                "🤖",
                com.solnezo.launcher.R.string.reddit_sub_cyberpunk_desc
        ),
        SubredditInfo(
                "ARCHI",
                com.solnezo.launcher.R.string.reddit_sub_archi_title,
                "ArchitecturePorn",
                "🏛️",
                com.solnezo.launcher.R.string.reddit_sub_archi_desc
        ),
        SubredditInfo(
                "PROJECTIVY",
                com.solnezo.launcher.R.string.reddit_sub_projectivy_title,
                "ProjectivyWallpapers",
                "📽️",
                com.solnezo.launcher.R.string.reddit_sub_projectivy_desc
        ),
        SubredditInfo(
                "AMOLED",
                com.solnezo.launcher.R.string.reddit_sub_amoled_title,
                "Amoledbackgrounds",
                "🌑",
                com.solnezo.launcher.R.string.reddit_sub_amoled_desc
        ),
        SubredditInfo(
                "CITY",
                com.solnezo.launcher.R.string.reddit_sub_city_title,
                "CityPorn",
                "🏙️",
                com.solnezo.launcher.R.string.reddit_sub_city_desc
        ),
        SubredditInfo(
                "ROOM",
                com.solnezo.launcher.R.string.reddit_sub_room_title,
                "roomporn",
                "🏠",
                com.solnezo.launcher.R.string.reddit_sub_room_desc
        )
    )
}
