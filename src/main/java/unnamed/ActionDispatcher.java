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
public final class ActionDispatcher implements Transformer {
    public final byte kind;

    public ActionDispatcher(byte b) {
        this.kind = b;
    }

    /**
     * The settings argument is not kept; this always builds kind 1.
     */
    public ActionDispatcher(SessionSettings sessionSettings) {
        this.kind = 1;
    }

    @Override // unnamed.Transformer
    public final Object invoke(Object p0) {
        Intent intent = null;
        switch (this.kind) {
            case 0:
                // A corrupt session-config store is logged and answered with the empty config
                // instead of the exception propagating.
                StoreCorruptionException exception = (StoreCorruptionException) p0;
                exception.getClass();
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                return SessionConfigData.EMPTY;
            case 1:
                EditablePreferences preferences = (EditablePreferences) p0;
                KeyPrefix keyPrefix = SessionSettings.SESSION_KEY;
                // In every Set-valued entry only the key formatted from the current time is kept,
                // and entries lacking it are removed. j counts the entries kept and is stored
                // under SESSION_KEY, or SESSION_KEY is removed when none remain.
                Map mapAsMap = preferences.toMap();
                Map map = preferences.entries;
                long j = 0;
                for (Map.Entry entry : (Set<Map.Entry>) mapAsMap.entrySet()) {
                    // Values that are not Sets, such as the Long count stored under SESSION_KEY,
                    // are left as they are.
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    KeyPrefix keyPrefix2 = (KeyPrefix) entry.getKey();
                    Set set = (Set) entry.getValue();
                    String rateLimiterKey = SessionSettings.formatTimestamp(System.currentTimeMillis());
                    if (!set.contains(rateLimiterKey)) {
                        keyPrefix2.getClass();
                        preferences.checkMutated();
                        map.remove(keyPrefix2);
                        continue;
                    }
                    Object[] elements = {rateLimiterKey};
                    HashSet hashSet = new HashSet(1);
                    Object obj = elements[0];
                    Objects.requireNonNull(obj);
                    if (!hashSet.add(obj)) {
                        ThrowingCallbackAdapter.throwIllegalArgumentMessage(obj, "duplicate element: ");
                        return null;
                    }
                    preferences.set(keyPrefix2, Collections.unmodifiableSet(hashSet));
                    j++;
                }
                if (j == 0) {
                    keyPrefix.getClass();
                    preferences.checkMutated();
                    map.remove(keyPrefix);
                } else {
                    preferences.set(keyPrefix, Long.valueOf(j));
                }
                return null;
            case 2:
                return HttpRequestLifecycleKt.a((RouteScopedPluginBuilder) p0);
            case 3:
                return HttpUrlEncodedKt.a((AliasEntry) p0);
            case 4:
                return IgnoreTrailingSlashKt.a((PluginBuilder) p0);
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
                return PayloadMapper.map((Payload) p0);
            case 12:
                return JsonEntries.fromEntry((Map.Entry) p0);
            case 13:
                return JsonSupportKt.a((JsonRequest) p0);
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
                return LookAheadSuspendSession.a((ByteReadSource) p0);
            case 17:
                return MapDelegatesKt.b((Boolean) p0);
            case 18:
                return MapDelegatesKt.a((String) p0);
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
