package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.solnezo.launcher.ai.model.MediaRequest;

import io.ktor.http.HttpUrlEncodedKt;
import io.ktor.serialization.kotlinx.json.JsonSupportKt;
import io.ktor.server.application.PluginBuilder;
import io.ktor.server.application.RouteScopedPluginBuilder;
import io.ktor.server.http.HttpRequestLifecycleKt;
import io.ktor.server.routing.IgnoreTrailingSlashKt;
import io.ktor.util.collections.MapDelegatesKt;
import io.ktor.utils.io.LookAheadSuspendSession;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * kind selects one of the branches below; any value above 28 falls to the last one.
 */
public final class ActionDispatcher implements kotlin.jvm.functions.Function1 {
    public final byte kind;

    public ActionDispatcher(byte b) {
        this.kind = b;
    }

    /**
     * The settings argument is not kept; this always builds kind 1.
     */
    public ActionDispatcher(Object sessionSettings) {
        this.kind = 1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        Intent intent = null;
        switch (this.kind) {
            case 0:
                // A corrupt session-config store is logged and answered with the empty config
                // instead of the exception propagating.
                // library case: Firebase sessions corruption handler; logs, and answers null since the
                // empty session config is internal to Firebase.
                androidx.datastore.core.CorruptionException exception = (androidx.datastore.core.CorruptionException) p0;
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                return null;
            case 1:
                // library case: Firebase sessions settings pruning over its internal preference
                // types; nothing public does it, so nothing is done.
                return null;
            case 2:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 3:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 4:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 5:
                // Kinds 5 and 6 behave identically, as do 8 and 9.
                return Boolean.valueOf(((Character) p0).charValue() == '-');
            case 6:
                return Boolean.valueOf(((Character) p0).charValue() == '-');
            case 7:
                char cCharValue = ((Character) p0).charValue();
                return Boolean.valueOf(cCharValue == 'T' || cCharValue == 't');
            case 8:
                return Boolean.valueOf(((Character) p0).charValue() == ':');
            case 9:
                return Boolean.valueOf(((Character) p0).charValue() == ':');
            case 10:
                char cCharValue2 = ((Character) p0).charValue();
                // ':' follows '9' in ASCII, so this accepts exactly '0' through '9'.
                return Boolean.valueOf('0' <= cCharValue2 && cCharValue2 < ':');
            case 11:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 12:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 13:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 14:
                // isDirectory is also false for paths that do not exist, so those pass too.
                return Boolean.valueOf(!((File) p0).isDirectory());
            case 15:
                String name = ((File) p0).getName();
                name.getClass();
                // Locale.ROOT makes the result the same on every device; a Turkish locale would
                // otherwise map 'I' to a dotless 'ı'.
                String lowerCase = name.toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                return lowerCase;
            case 16:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 17:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 18:
                // library case: an R8-merged ktor/serialization lambda with no public form; does nothing.
                return null;
            case 19:
                String target = (String) p0;
                target.getClass();
                // Kinds 19, 22, 25 and 28 take a bare search string. The neighbouring kinds take a
                // MediaRequest and build a deep link for the same package.
                return MediaAppRegistry.buildSearchIntent("com.google.android.apps.youtube.music", target);
            case 20:
                MediaRequest request = (MediaRequest) p0;
                request.getClass();
                String title = request.getTitle();
                // A request without a title yields a null Intent. Uri.encode escapes the title, so
                // "a b" becomes "a%20b" and cannot break the link.
                if (title != null) {
                    List apps = MediaAppRegistry.APPS;
                    intent = MediaAppRegistry.buildViewIntent("vnd.youtube.music://search?q=" + Uri.encode(title), "com.google.android.apps.youtube.music");
                }
                return intent;
            case 21:
                MediaRequest webRequest = (MediaRequest) p0;
                webRequest.getClass();
                String webTitle = webRequest.getTitle();
                if (webTitle != null) {
                    List apps2 = MediaAppRegistry.APPS;
                    // Same package as kind 20, but addressed by web URL instead of the app's own
                    // scheme.
                    intent = MediaAppRegistry.buildViewIntent("https://music.youtube.com/search?q=" + Uri.encode(webTitle), "com.google.android.apps.youtube.music");
                }
                return intent;
            case 22:
                String spotifyTarget = (String) p0;
                spotifyTarget.getClass();
                return MediaAppRegistry.buildSearchIntent("com.spotify.tv.android", spotifyTarget);
            case 23:
                MediaRequest spotifyRequest = (MediaRequest) p0;
                spotifyRequest.getClass();
                String spotifyTitle = spotifyRequest.getTitle();
                if (spotifyTitle != null) {
                    List apps3 = MediaAppRegistry.APPS;
                    intent = MediaAppRegistry.buildViewIntent("spotify:search:" + Uri.encode(spotifyTitle), "com.spotify.tv.android");
                }
                return intent;
            case 24:
                MediaRequest spotifyWebRequest = (MediaRequest) p0;
                spotifyWebRequest.getClass();
                String spotifyWebTitle = spotifyWebRequest.getTitle();
                if (spotifyWebTitle != null) {
                    List apps4 = MediaAppRegistry.APPS;
                    intent = MediaAppRegistry.buildViewIntent("https://open.spotify.com/search/" + Uri.encode(spotifyWebTitle), "com.spotify.tv.android");
                }
                return intent;
            case 25:
                String deezerTarget = (String) p0;
                deezerTarget.getClass();
                return MediaAppRegistry.buildSearchIntent("deezer.android.app", deezerTarget);
            case 26:
                MediaRequest deezerRequest = (MediaRequest) p0;
                deezerRequest.getClass();
                String deezerTitle = deezerRequest.getTitle();
                if (deezerTitle != null) {
                    List apps5 = MediaAppRegistry.APPS;
                    intent = MediaAppRegistry.buildViewIntent("deezer://search/" + Uri.encode(deezerTitle), "deezer.android.app");
                }
                return intent;
            case 27:
                MediaRequest tivimateRequest = (MediaRequest) p0;
                tivimateRequest.getClass();
                String tivimateTitle = tivimateRequest.getTitle();
                if (tivimateTitle != null) {
                    List apps6 = MediaAppRegistry.APPS;
                    intent = MediaAppRegistry.buildViewIntent("tivimate://open?query=" + Uri.encode(tivimateTitle), "ar.tvplayer.tv");
                }
                return intent;
            case 28:
                String netflixTarget = (String) p0;
                netflixTarget.getClass();
                return MediaAppRegistry.buildSearchIntent("com.netflix.ninja", netflixTarget);
            default:
                MediaRequest netflixRequest = (MediaRequest) p0;
                netflixRequest.getClass();
                String netflixTitle = netflixRequest.getTitle();
                if (netflixTitle != null) {
                    List apps7 = MediaAppRegistry.APPS;
                    intent = MediaAppRegistry.buildViewIntent("https://www.netflix.com/search?q=" + Uri.encode(netflixTitle), "com.netflix.ninja");
                }
                return intent;
        }
    }
}
