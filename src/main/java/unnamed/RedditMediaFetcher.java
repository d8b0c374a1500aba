/*
 * Turns a subreddit feed's text into media entries and stores each one in a local SQLite cache.
 * parseFeed scans the entries with regular expressions and picks at most one link per entry,
 * trying video links before image links. It writes a row into reddit_cache and collects a
 * MediaEntry for the caller. The cache helper is opened on the service context with database
 * version 2.
 */
package unnamed;

import android.content.ContentValues;

import com.solnezo.launcher.RedditRotationService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

public final class RedditMediaFetcher {
    public final RedditRotationService service;
    public final OkHttpClient httpClient;
    public final RedditCacheDbHelper cacheHelper;

    public RedditMediaFetcher(RedditRotationService redditRotationService) {
        this.service = redditRotationService;
        this.httpClient = HttpClientFactory.getClient();
        this.cacheHelper = new RedditCacheDbHelper(redditRotationService, "solnezo_reddit_cache.db", null, 2);
    }

    // Takes one video or image link per feed entry, caches it and returns at most 100 entries.
    public final ArrayList parseFeed(String str, String str2) {
        ArrayList arrayList = new ArrayList();
        // Flag 32 is Pattern.DOTALL, so an entry's body may span several lines. The lazy .*? stops
        // at the first closing tag, so entries are matched one at a time.
        Matcher matcher = Pattern.compile("<entry>(.*?)</entry>", 32).matcher(str2);
        while (matcher.find()) {
            String group = matcher.group(1);
            if (group != null) {
                // Accepts https links wrapped in either a plain quote or the escaped &quot; form.
                // The capture ends at a quote, an ampersand or a space.
                Matcher matcher2 = Pattern.compile("href=(?:\"|&quot;)(https://[^\"& ]+)(?:\"|&quot;)").matcher(group);
                ArrayList arrayList2 = new ArrayList();
                while (matcher2.find()) {
                    String group2 = matcher2.group(1);
                    if (group2 != null) {
                        arrayList2.add(x83.D0(group2, "&amp;", "&"));
                    }
                }
                Iterator it = arrayList2.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // str2 is reused to hold the chosen link. The outer matcher already holds
                        // the feed text, so the loop goes on over the original feed.
                        str2 = null;
                        break;
                    }
                    str2 = (String) it.next();
                    String lowerCase = str2.toLowerCase(Locale.ROOT);
                    if (p83.G0(lowerCase, "v.redd.it", false)) {
                        // A v.redd.it link gets DASH_720.mp4 appended. A slash is put before it
                        // depending on the x83.y0 check against /.
                        str2 = str2.concat(x83.y0(str2, "/", false) ? "DASH_720.mp4" : "/DASH_720.mp4");
                        break;
                    } else if (x83.y0(lowerCase, ".mp4", false) || p83.G0(lowerCase, ".gifv", false) || x83.y0(lowerCase, ".webm", false)) {
                        str2 = x83.D0(str2, ".gifv", ".mp4");
                        break;
                    }
                }
                String str3 = "video";
                // The same links are searched for an image only when no video link was found.
                // Image candidates whose lowercase form contains thumb or small are passed over.
                if (str2 == null) {
                    Iterator it2 = arrayList2.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            str2 = null;
                            // If neither search finds a link, str2 stays null and the entry is
                            // skipped by the continue below.
                            str3 = "image";
                            break;
                        }
                        String str4 = (String) it2.next();
                        String lowerCase2 = str4.toLowerCase(Locale.ROOT);
                        if ((x83.y0(lowerCase2, ".jpg", false) || x83.y0(lowerCase2, ".jpeg", false) || x83.y0(lowerCase2, ".png", false) || x83.y0(lowerCase2, ".webp", false)) && !p83.G0(lowerCase2, "thumb", false) && !p83.G0(lowerCase2, "small", false)) {
                            str3 = "image";
                            str2 = str4;
                            break;
                        }
                    }
                }
                if (str2 != null) {
                    // The id is the decimal text of the link's String.hashCode. Identical links
                    // from different entries or feeds get the same id, and different links can
                    // collide.
                    String valueOf = String.valueOf(str2.hashCode());
                    long currentTimeMillis = System.currentTimeMillis();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", valueOf);
                    contentValues.put("provider", "REDDIT");
                    contentValues.put("subreddit", str);
                    contentValues.put("mediaType", str3);
                    contentValues.put("url", str2);
                    contentValues.put("thumbnail", (String) null);
                    // Width, height and score are fixed values, not read from the feed.
                    contentValues.put("width", 1920);
                    contentValues.put("height", 1080);
                    contentValues.put("score", 100);
                    contentValues.put("createdUtc", Long.valueOf(currentTimeMillis));
                    // Rows expire 86400000 ms, which is 24 hours, after they are written.
                    contentValues.put("expireDate", Long.valueOf(System.currentTimeMillis() + 86400000L));
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE. A row that clashes
                    // with an existing key replaces it, which renews its expiry.
                    this.cacheHelper.getWritableDatabase().insertWithOnConflict("reddit_cache", (String) null, contentValues, 5);
                    arrayList.add(new MediaEntry(valueOf, 1920, str2, str3, 1080));
                    // Collection stops at 100 entries, and any later entries are neither cached
                    // nor returned.
                    if (arrayList.size() >= 100) {
                        break;
                    }
                } else {
                    continue;
                }
            }
        }
        arrayList.size();
        return arrayList;
    }
}
