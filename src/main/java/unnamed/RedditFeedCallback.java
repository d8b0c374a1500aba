package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads a subreddit's RSS feed for RedditRotationService. A 429 makes the service wait two
 * minutes (sleep_until in solnezo_reddit_prefs); a 200 feed is parsed and cached by the fetcher
 * and, when it holds media, handed to onLoaded. Other outcomes are only logged.
 */
public final class RedditFeedCallback implements Callback {
    public final Function1 onLoaded;
    public final RedditMediaFetcher fetcher;
    public final String subreddit;

    public RedditFeedCallback(Function1 onLoaded, RedditMediaFetcher fetcher, String subreddit) {
        this.onLoaded = onLoaded;
        this.fetcher = fetcher;
        this.subreddit = subreddit;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("RedditRotationService", "Feed request failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        if (code == 429) {
            fetcher.service.getSharedPreferences("solnezo_reddit_prefs", 0).edit()
                    .putLong("sleep_until", System.currentTimeMillis() + 120000L).apply();
            Log.w("RedditRotationService", "Reddit busy (429).");
            response.close();
            return;
        }
        ResponseBody body = response.body();
        String xml = body != null ? body.string() : null;
        if (code != 200 || xml == null) {
            Log.w("RedditRotationService", "Feed error: " + code);
            return;
        }
        try {
            ArrayList items = fetcher.parseFeed(subreddit, xml);
            if (!items.isEmpty()) {
                onLoaded.invoke(items);
            } else {
                Log.w("RedditRotationService", "No media in the feed.");
            }
        } catch (Exception e) {
            Log.e("RedditRotationService", "RSS parse error: " + e.getMessage());
        }
    }
}
