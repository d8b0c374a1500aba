/*
 * Matches a typed or spoken request to one app package from a fixed catalog. normalizeQuery
 * reduces a string by stripping trailing suffixes and filler words such as "aç" and "lutfen".
 * matchApp runs it on the query and on every alias or display name, so both sides are compared in
 * the same reduced form. matchApp then tries looser and looser tests in turn: a hard-coded YouTube
 * Music check, the longest alias found in the query, a display-name check, a prefix test and a
 * substring test. It returns an AppMatchResult whose confidence drops from 1.0 to 0.75 as the
 * tests loosen, or null when nothing fits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AppCatalog {
    /**
     * Catalog order matters, because each fallback pass in matchApp returns the first entry that
     * qualifies and ties in the longest-alias pass go to the earlier entry. Several aliases appear
     * under more than one entry: "tivimate" under three packages, and "downloader", "tarayici",
     * "internet" and "iptv" under at least two each.
     */
    public static final List APP_DEFINITIONS = CollectionUtils.listOf(
            new AppDefinition("com.google.android.youtube.tv", "YouTube", CollectionUtils.listOf("youtube", "yt", "you tube")),
            new AppDefinition("com.google.android.youtube.kids.tv", "YouTube Kids", CollectionUtils.listOf("cocuk youtube", "cizgi film", "kids", "cocuklar icin")),
            new AppDefinition("com.netflix.ninja", "Netflix", CollectionUtils.listOf("netflix", "film", "dizi", "film ac", "netfiliz", "net flix")),
            new AppDefinition("com.disney.disneyplus", "Disney+", CollectionUtils.listOf("disney", "disni", "dizni", "marvel", "star wars")),
            new AppDefinition("com.amazon.amazonvideo.livingroom", "Prime Video", CollectionUtils.listOf("prime video", "prime", "amazon", "amazon prime", "amazon video")),
            new AppDefinition("com.spotify.tv.android", "Spotify", CollectionUtils.listOf("spotify", "muzik", "sarki", "sarki ac", "muzik ac")),
            new AppDefinition("com.android.chrome", "Chrome", CollectionUtils.listOf("chrome", "google chrome", "tarayici", "internet")),
            new AppDefinition("com.liskovsoft.videomanager.tv", "SmartTube", CollectionUtils.listOf("smarttube", "smart tube", "reklamsiz youtube", "youtube next")),
            new AppDefinition("org.xbmc.kodi", "Kodi", CollectionUtils.listOf("kodi", "medya merkezi", "kodi ac")),
            new AppDefinition("org.videolan.vlc", "VLC", CollectionUtils.listOf("vlc", "player", "vlc ac", "video oynatici")),
            new AppDefinition("com.mxtech.videoplayer.ad", "MX Player", CollectionUtils.listOf("mx player", "mx", "emeks player")),
            new AppDefinition("com.plexapp.android", "Plex", CollectionUtils.listOf("plex", "sinema", "plex ac")),
            new AppDefinition("com.stremio.one", "Stremio", CollectionUtils.listOf("stremio", "stremio ac")),
            new AppDefinition("com.tivimate.ar.premium", "TiviMate Premium", CollectionUtils.listOf("tivimate", "tivi", "tivi mate", "tv mate", "kanal listesi", "iptv", "iptv ac")),
            new AppDefinition("com.nst.iptvsmarterstvbox", "IPTV Smarters", CollectionUtils.listOf("smarters", "iptv smarters", "smarter pro")),
            new AppDefinition("com.ottnavigator.android", "OTT Navigator", CollectionUtils.listOf("navigator", "ott", "iptv navigator")),
            new AppDefinition("com.google.android.tv.framework.tv", "TV Bro", CollectionUtils.listOf("tv bro", "browser", "tarayici", "internet")),
            new AppDefinition("com.android.vending", "Google Play Store", CollectionUtils.listOf("market", "play store", "google play", "magaza")),
            new AppDefinition("com.google.android.play.games", "Play Games", CollectionUtils.listOf("oyunlar", "play games", "oyun merkezi")),
            new AppDefinition("com.google.android.apps.photos", "Google Photos", CollectionUtils.listOf("fotograflar", "resimler", "galeri", "google foto")),
            new AppDefinition("com.google.android.apps.docs", "Google Drive", CollectionUtils.listOf("drive", "dosyalarim", "bulut")),
            new AppDefinition("com.google.android.apps.nbu.files", "Files", CollectionUtils.listOf("files", "dosya yoneticisi", "file manager")),
            new AppDefinition("com.cxinventor.file.explorer", "CX File Explorer", CollectionUtils.listOf("cx file explorer", "cx", "cx dosya gezgini", "dosya gezgini", "cx explorer")),
            new AppDefinition("com.lonelycatgames.Xplore", "X-plore", CollectionUtils.listOf("xplore", "x plore", "x-plore")),
            new AppDefinition("com.esaba.downloader", "Downloader", CollectionUtils.listOf("downloader", "indirici", "apk indir", "daunloder")),
            new AppDefinition("com.browser.downloader", "Downloader (Alt)", CollectionUtils.listOf("downloader", "indirici")),
            new AppDefinition("com.crunchyroll.crunchyroll", "Crunchyroll", CollectionUtils.listOf("crunchyroll", "anime", "anime ac")),
            new AppDefinition("com.exxen.tv", "Exxen", CollectionUtils.listOf("exxen", "eksen", "mac ac", "exxen ac")),
            new AppDefinition("com.blutv.blutv", "BluTV", CollectionUtils.listOf("blutv", "blu tv", "mavi tv")),
            new AppDefinition("com.gain.gain", "Gain", CollectionUtils.listOf("gain", "gain ac")),
            new AppDefinition("com.puhu.puhutv", "PuhuTV", CollectionUtils.listOf("puhutv", "puhu", "ucretsiz film")),
            new AppDefinition("com.todtv.tr", "TOD TV", CollectionUtils.listOf("tod", "tod tv", "bein sports", "mac")),
            new AppDefinition("com.digiturk.beinconnect", "beIN Connect", CollectionUtils.listOf("bein", "connect", "bein connect")),
            new AppDefinition("com.google.android.apps.youtube.music", "YouTube Music", CollectionUtils.listOf("youtube music", "yt music", "muzik dinle")),
            new AppDefinition("ar.tvplayer.tv", "TiviMate", CollectionUtils.listOf("tivimate", "tivi", "tv mate", "tivi mate", "kanal listesi", "iptv")),
            new AppDefinition("com.ar.tvplayer.tv", "TiviMate Player", CollectionUtils.listOf("tivimate", "tivi", "tv mate", "tivi mate", "iptv")),
            new AppDefinition("iptv_generic", "Canli TV", CollectionUtils.listOf("canli yayin", "iptv", "kanallar"))
    );

    /**
     * Walks the suffix list once, in the order written, and strips each suffix at most once.
     * Because the list is never rescanned, a suffix earlier in the list that a later strip leaves
     * at the end stays in place. Worked example: "netflixi aç" (11 characters) ends with "i aç" (4
     * characters), and 11 > 6, so it becomes "netflix"; none of the remaining suffixes match after
     * that.
     */
    public static String normalizeQuery(String query) {
        String lowercase = CollectionUtils.lowercase(query);
        for (String suffix : (List<String>) CollectionUtils.listOf(
                "yı", "yi", "yu", "yü", "ı", "i", "u", "ü", "nı", "ni", "nu", "nü", "nın", "nin", "nun", "nün",
                "yı aç", "yi aç", "yu aç", "yü aç", "ı aç", "i aç", "u aç", "ü aç", "aç", "açsana", "baslat", "lutfen", "hadi"
        )) {
            // The length guard requires the string to be more than two characters longer than the
            // suffix. For "i" the string must have at least 4 characters, so "kodi" becomes "kod"
            // while a 3-character word ending in "i" is kept whole.
            if (StringUtils.endsWith(lowercase, suffix, false) && lowercase.length() > suffix.length() + 2) {
                lowercase = StringUtils.toBuilder(lowercase.substring(0, lowercase.length() - suffix.length())).toString();
            }
        }
        return lowercase;
    }

    public static AppMatchResult matchApp(String query) {
        // Dereferences query so that a null argument fails here with NullPointerException before
        // any normalization.
        query.getClass();
        String normalized = normalizeQuery(query);
        // A query that is blank after normalization returns null without scanning the catalog.
        if (StringUtils.isBlank(normalized)) return null;

        // Checked before the alias scan, so any query containing "youtube music" or "yt music"
        // goes to YouTube Music at full confidence, whatever other aliases it also contains.
        if (StringUtils.contains(normalized, "youtube music", false) || StringUtils.contains(normalized, "yt music", false))
            return new AppMatchResult("com.google.android.apps.youtube.music", 1.0, "YouTube Music");

        // Flattens the catalog into (alias, definition) pairs, keeping catalog order and the alias
        // order within each entry. The pairs are rebuilt on every call.
        ArrayList aliasEntries = new ArrayList();
        for (Object obj : APP_DEFINITIONS) {
            AppDefinition appDefinition = (AppDefinition) obj;
            Iterable iterable = appDefinition.aliases;
            ArrayList appEntries = new ArrayList(CollectionUtils2.collectionSizeOrDefault(10, iterable));
            Iterator it = iterable.iterator();
            while (it.hasNext()) appEntries.add(new AliasEntry((String) it.next(), appDefinition));
            MutableCollectionUtils.addAll(aliasEntries, appEntries);
        }
        ArrayList matchedAliases = new ArrayList();
        Iterator entryIterator = aliasEntries.iterator();
        while (entryIterator.hasNext()) {
            Object element = entryIterator.next();
            // Aliases pass through the same normalizeQuery as the query, so words shortened by the
            // same rule still match: the alias "kodi" and the query "kodi" both reduce to "kod".
            if (StringUtils.contains(normalized, normalizeQuery((String) ((AliasEntry) element).first), false))
                matchedAliases.add(element);
        }
        // The longest matching alias wins.
        Iterator matchIterator = matchedAliases.iterator();
        // Length is measured on the raw alias text, not its normalized form, and the strict <
        // keeps the earlier pair on a tie. For the query "tivimate", the 8-character alias
        // "tivimate" matches under TiviMate Premium, TiviMate and TiviMate Player, as does the
        // 4-character "tivi" under each, and TiviMate Premium wins as the first 8-character pair.
        AliasEntry best;
        if (!matchIterator.hasNext()) {
            best = null;
        } else {
            Object best_obj = matchIterator.next();
            if (!matchIterator.hasNext()) {
                best = (AliasEntry) best_obj;
            } else {
                int bestLength = ((String) ((AliasEntry) best_obj).first).length();
                do {
                    Object next = matchIterator.next();
                    int nextLength = ((String) ((AliasEntry) next).first).length();
                    if (bestLength < nextLength) { best_obj = next; bestLength = nextLength; }
                } while (matchIterator.hasNext());
                best = (AliasEntry) best_obj;
            }
        }
        if (best != null) return new AppMatchResult(((AppDefinition) best.second).packageName, 1.0, ((AppDefinition) best.second).displayName);

        // Reached only when no alias pair matched; each display name is tested in catalog order at
        // confidence 0.95.
        for (Object obj : APP_DEFINITIONS) {
            AppDefinition appDefinition = (AppDefinition) obj;
            if (CollectionUtils.contains(normalizeQuery(appDefinition.displayName), normalized))
                return new AppMatchResult(appDefinition.packageName, 0.95, appDefinition.displayName);
        }
        // Prefix pass at 0.85: the query must begin with the entry's normalized display name or
        // with any of its normalized aliases.
        for (Object obj : APP_DEFINITIONS) {
            AppDefinition appDefinition = (AppDefinition) obj;
            boolean matched = StringUtils.startsWith(normalized, normalizeQuery(appDefinition.displayName), false);
            if (!matched) {
                for (Object alias : appDefinition.aliases) {
                    if (StringUtils.startsWith(normalized, normalizeQuery((String) alias), false)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched)
                return new AppMatchResult(appDefinition.packageName, 0.85, appDefinition.displayName);
        }
        // Substring pass at 0.75: the same as the prefix pass, except that the display name or
        // alias may appear anywhere in the query.
        for (Object obj : APP_DEFINITIONS) {
            AppDefinition appDefinition = (AppDefinition) obj;
            boolean matched = StringUtils.contains(normalized, normalizeQuery(appDefinition.displayName), false);
            if (!matched) {
                for (Object alias : appDefinition.aliases) {
                    if (StringUtils.contains(normalized, normalizeQuery((String) alias), false)) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched)
                return new AppMatchResult(appDefinition.packageName, 0.75, appDefinition.displayName);
        }
        // No pass matched, so the caller gets null.
        return null;
    }
}
