/*
 * Describes the media apps the launcher knows how to open and offers small helpers around them. A
 * static block builds each entry from a display name, a package name, the media types it serves,
 * the launch methods it supports, three optional handler slots, and an empty list and map, then
 * collects them into APPS in a fixed order. The intent builders produce package-targeted search
 * and view intents, and isPackageInstalled checks a package against a list of installed app
 * records.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.solnezo.launcher.ai.model.DynamicAppInfo;
import com.solnezo.launcher.ai.model.MediaApp;
import com.solnezo.launcher.ai.model.MediaLaunchMethod;
import com.solnezo.launcher.ai.model.MediaType;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class MediaAppRegistry {

    /**
     * Fifteen entries in the order listed at the end of the static block, set once when the class
     * loads.
     */
    public static final List<MediaApp> APPS;

    /**
     * Builds a search intent aimed at one package with the text under the query extra; for example
     * query "jazz" yields a SEARCH action carrying query=jazz. setFlags replaces any flags with
     * NEW_TASK so the intent can be started from a non-activity context.
     */
    public static Intent buildSearchIntent(final String pkg, final String query) {
        final Intent intent = new Intent("android.intent.action.SEARCH");
        intent.setPackage(pkg);
        intent.putExtra("query", query);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Note the argument order, uri first and package second, reversed from buildSearchIntent; the
     * string is parsed without checks, and the intent is pinned to the package with NEW_TASK as
     * its only flag.
     */
    public static Intent buildViewIntent(final String uri, final String pkg) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(pkg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Scans the records linearly and returns on the first package-name match; an empty list
     * returns false, and every element is cast to DynamicAppInfo, so any other element type throws
     * ClassCastException. With two records where the second matches, two comparisons run before
     * true is returned.
     */
    public static boolean isPackageInstalled(final String pkg, final List apps) {
        if (!apps.isEmpty()) {
            for (final Object info : apps) {
                if (CollectionUtils.areEqual(((DynamicAppInfo) info).getPackageName(), pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    static {
        // Each entry gets its own dispatcher objects, built from distinct byte codes; the first
        // two entries fill all three handler slots.
        final ActionDispatcher ytMusicDeepLink = new ActionDispatcher((byte) 19);
        final ActionDispatcher ytMusicCustomIntent = new ActionDispatcher((byte) 20);
        final ActionDispatcher ytMusicSearchIntent = new ActionDispatcher((byte) 21);

        // Argument order for every entry: name, package, media types, launch methods, three
        // handler slots, then an empty list and an empty map.
        final MediaApp youtubeMusic = new MediaApp(
            "YouTube Music",
            "com.google.android.apps.youtube.music",
            CollectionUtils.listOf(MediaType.SONG, MediaType.PLAYLIST, MediaType.ARTIST, MediaType.ALBUM, MediaType.MUSIC),
            CollectionUtils.listOf(MediaLaunchMethod.DEEP_LINK, MediaLaunchMethod.CUSTOM_INTENT, MediaLaunchMethod.SEARCH_INTENT, MediaLaunchMethod.APP_ONLY),
            ytMusicDeepLink,
            ytMusicCustomIntent,
            ytMusicSearchIntent,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        final ActionDispatcher spotifyDeepLink = new ActionDispatcher((byte) 22);
        final ActionDispatcher spotifyCustomIntent = new ActionDispatcher((byte) 23);
        final ActionDispatcher spotifySearchIntent = new ActionDispatcher((byte) 24);

        final MediaApp spotify = new MediaApp(
            "Spotify",
            "com.spotify.tv.android",
            CollectionUtils.listOf(MediaType.SONG, MediaType.PLAYLIST, MediaType.ARTIST, MediaType.ALBUM, MediaType.MUSIC),
            CollectionUtils.listOf(MediaLaunchMethod.DEEP_LINK, MediaLaunchMethod.CUSTOM_INTENT, MediaLaunchMethod.SEARCH_INTENT, MediaLaunchMethod.APP_ONLY),
            spotifyDeepLink,
            spotifyCustomIntent,
            spotifySearchIntent,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // This entry fills only the first two handler slots and leaves the third null.
        final ActionDispatcher deezerDeepLink = new ActionDispatcher((byte) 25);
        final ActionDispatcher deezerCustomIntent = new ActionDispatcher((byte) 26);

        final MediaApp deezer = new MediaApp(
            "Deezer",
            "deezer.android.app",
            CollectionUtils.listOf(MediaType.SONG, MediaType.PLAYLIST, MediaType.ARTIST, MediaType.ALBUM, MediaType.MUSIC),
            CollectionUtils.listOf(MediaLaunchMethod.DEEP_LINK, MediaLaunchMethod.SEARCH_INTENT, MediaLaunchMethod.APP_ONLY),
            deezerDeepLink,
            deezerCustomIntent,
            null,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // Only the third handler slot is filled for this live-channel entry.
        final ActionDispatcher tiviMateSearchIntent = new ActionDispatcher((byte) 27);

        final MediaApp tiviMate = new MediaApp(
            "TiviMate",
            "ar.tvplayer.tv",
            CollectionUtils.singletonList(MediaType.LIVE_CHANNEL),
            CollectionUtils.listOf(MediaLaunchMethod.CUSTOM_INTENT, MediaLaunchMethod.APP_ONLY),
            null,
            null,
            tiviMateSearchIntent,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // This and the next three entries serve live channels, support only the app-only launch
        // method and leave all three handler slots null.
        final MediaApp sparkleTv = new MediaApp(
            "Sparkle TV",
            "se.scisys.sparkle",
            CollectionUtils.singletonList(MediaType.LIVE_CHANNEL),
            CollectionUtils.singletonList(MediaLaunchMethod.APP_ONLY),
            null,
            null,
            null,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        final MediaApp televizo = new MediaApp(
            "Televizo",
            "com.kvsoftware.televizo",
            CollectionUtils.singletonList(MediaType.LIVE_CHANNEL),
            CollectionUtils.singletonList(MediaLaunchMethod.APP_ONLY),
            null,
            null,
            null,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        final MediaApp ottNavigator = new MediaApp(
            "OTT Navigator",
            "com.ottnavigator.android",
            CollectionUtils.singletonList(MediaType.LIVE_CHANNEL),
            CollectionUtils.singletonList(MediaLaunchMethod.APP_ONLY),
            null,
            null,
            null,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        final MediaApp iptvSmarters = new MediaApp(
            "IPTV Smarters",
            "com.nst.iptvsmarterstvbox",
            CollectionUtils.singletonList(MediaType.LIVE_CHANNEL),
            CollectionUtils.singletonList(MediaLaunchMethod.APP_ONLY),
            null,
            null,
            null,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // Fills the first and third handler slots; the second stays null.
        final ActionDispatcher netflixDeepLink = new ActionDispatcher((byte) 28);
        final ActionDispatcher netflixSearchIntent = new ActionDispatcher((byte) 29);

        final MediaApp netflix = new MediaApp(
            "Netflix",
            "com.netflix.ninja",
            CollectionUtils.listOf(MediaType.MOVIE, MediaType.SERIES),
            CollectionUtils.listOf(MediaLaunchMethod.CUSTOM_INTENT, MediaLaunchMethod.SEARCH_INTENT, MediaLaunchMethod.APP_ONLY),
            netflixDeepLink,
            null,
            netflixSearchIntent,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // From here the handler slots hold MediaLogo objects instead of dispatchers, each a new
        // instance with its own byte code from 0 to 7.
        final MediaApp disneyPlus = new MediaApp(
            "Disney+",
            "com.disney.disneyplus",
            CollectionUtils.listOf(MediaType.MOVIE, MediaType.SERIES),
            CollectionUtils.listOf(MediaLaunchMethod.CUSTOM_INTENT, MediaLaunchMethod.SEARCH_INTENT, MediaLaunchMethod.APP_ONLY),
            new MediaLogo((byte) 0),
            null,
            new MediaLogo((byte) 1),
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        final MediaApp primeVideo = new MediaApp(
            "Prime Video",
            "com.amazon.amazonvideo.livingroom",
            CollectionUtils.listOf(MediaType.MOVIE, MediaType.SERIES),
            CollectionUtils.listOf(MediaLaunchMethod.CUSTOM_INTENT, MediaLaunchMethod.SEARCH_INTENT, MediaLaunchMethod.APP_ONLY),
            new MediaLogo((byte) 2),
            null,
            new MediaLogo((byte) 3),
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // Serves live channels besides movies and series and fills only the first slot.
        final MediaApp tabii = new MediaApp(
            "Tabii",
            "com.trt.tabii",
            CollectionUtils.listOf(MediaType.MOVIE, MediaType.SERIES, MediaType.LIVE_CHANNEL),
            CollectionUtils.listOf(MediaLaunchMethod.SEARCH_INTENT, MediaLaunchMethod.APP_ONLY),
            new MediaLogo((byte) 4),
            null,
            null,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // Lists music among its media types yet, like the live-channel entries, offers only the
        // app-only method with no handlers.
        final MediaApp kodi = new MediaApp(
            "Kodi",
            "org.xbmc.kodi",
            CollectionUtils.listOf(MediaType.MOVIE, MediaType.SERIES, MediaType.MUSIC),
            CollectionUtils.singletonList(MediaLaunchMethod.APP_ONLY),
            null,
            null,
            null,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // The launch methods are built into a local list first; this entry fills only the second
        // handler slot.
        final List plexMethods = CollectionUtils.listOf(MediaLaunchMethod.DEEP_LINK, MediaLaunchMethod.APP_ONLY);

        final MediaApp plex = new MediaApp(
            "Plex",
            "com.plexapp.android",
            CollectionUtils.listOf(MediaType.MOVIE, MediaType.SERIES, MediaType.MUSIC),
            plexMethods,
            null,
            new MediaLogo((byte) 5),
            null,
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // The only entry that lists the YOUTUBE media type; it fills the first and third slots.
        final MediaApp youtube = new MediaApp(
            "YouTube",
            "com.google.android.youtube.tv",
            CollectionUtils.listOf(MediaType.YOUTUBE, MediaType.MUSIC, MediaType.MOVIE, MediaType.SERIES),
            CollectionUtils.listOf(MediaLaunchMethod.CUSTOM_INTENT, MediaLaunchMethod.SEARCH_INTENT, MediaLaunchMethod.APP_ONLY),
            new MediaLogo((byte) 6),
            null,
            new MediaLogo((byte) 7),
            CollectionsKt.emptyList(),
            MapsKt.emptyMap()
        );

        // The order here is the order of APPS: music entries first, then live-channel entries,
        // then movie and series entries, with the broad video entry last.
        APPS = CollectionUtils.listOf(
            youtubeMusic,
            spotify,
            deezer,
            tiviMate,
            sparkleTv,
            televizo,
            ottNavigator,
            iptvSmarters,
            netflix,
            disneyPlus,
            primeVideo,
            tabii,
            kodi,
            plex,
            youtube
        );
    }
}
