package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The TMDB TV repository of the TV widgets: the cached top, airing and popular show lists
 * (ProductInfo), the time of the last list fetch, a pool of two worker threads and a handler on
 * the main looper for the results. The API key is the one the movie repository holds.
 */
public final class MovieManager {
    public final String apiKey;
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList topShows = new ArrayList();
    public final ArrayList airingShows = new ArrayList();
    public final ArrayList popularShows = new ArrayList();
    public long lastUpdated;

    public MovieManager(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Fetches up to three pages of url into results in the background and hands them to callback.
     * defaultsMask is the callers' mask of values left to their defaults (no extra query, the
     * anime / popularity filter on).
     */
    public static void fetchShows(MovieManager manager, String url, ArrayList results, UiUpdater callback, int defaultsMask) {
        manager.executor.execute(new FetchPageTask(url, manager, "", true, results, callback));
    }
}
