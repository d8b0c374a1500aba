/*
 * Each task runs one branch of run chosen by taskType, casting target and extra to the types that
 * branch expects, so a task built with the wrong objects fails with ClassCastException. The
 * network branches call execute, which blocks the calling thread and throws
 * NetworkOnMainThreadException on Android's main thread, so they must run off that thread. Their
 * results and errors never return directly: each network branch posts a runnable carrying the
 * listener from extra to the Handler held by the target. Case 4 only moves focus, and case 0
 * forwards a media3 DRM event.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

// Runs one of several tasks selected by taskType; most of them fetch data from the TMDB API
// and post the result back through the target's handler.
public final class TmdbTask implements Runnable {
    /**
     * Branch selector for run: values 0 to 5 have their own cases, and any other value, negative
     * bytes included, falls into the TV trailer default.
     */
    public final byte taskType;
    /**
     * Movie or TV id placed in the request path by the network branches, a view id in case 4, and
     * the third argument to onDrmSessionAcquired in case 0.
     */
    public final int itemId;
    /**
     * Context object whose type depends on taskType: EventDispatcher for 0, MovieApi for 2 and 3,
     * ToolboxManager for 4, and MovieManager for 5 and the default.
     */
    public final Object target;
    /**
     * Receiver of the outcome: a listener for the network branches, the DRM listener for 0, and
     * the View losing focus for 4.
     */
    public final Object extra;

    public TmdbTask(int itemId, Object target, Object extra, byte taskType) {
        this.taskType = taskType;
        this.itemId = itemId;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Same fields as the constructor above, with target and itemId swapped in the parameter list;
     * taskType comes last in both.
     */
    public TmdbTask(Object target, int itemId, Object extra, byte taskType) {
        this.taskType = taskType;
        this.target = target;
        this.itemId = itemId;
        this.extra = extra;
    }

    /**
     * Fixes taskType at 0, so run forwards a DRM session acquisition to the listener.
     */
    public TmdbTask(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int id) {
        this.taskType = 0;
        this.target = eventDispatcher;
        this.extra = drmSessionEventListener;
        this.itemId = id;
    }

    @Override
    public final void run() {
        byte type = this.taskType;
        // Only case 5 fills this; empty means no content rating was found, which the fallback to
        // the first rating tests for.
        String rating = "";
        Object extra = this.extra;
        Object target = this.target;
        int id = this.itemId;
        switch (type) {
            // Reads windowIndex and mediaPeriodId from the dispatcher at run time and passes
            // itemId as the state argument.
            case 0:
                // library case: media3 DrmSessionEventListener.EventDispatcher.drmSessionAcquired's lambda
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) target;
                ((DrmSessionEventListener) extra).onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, id);
                return;
            case 1:
                // Type 1 passes the listener set, id and event on to ListenerSet.
                // library case: media3 ListenerSet.queueEvent's lambda; its ListenerHolder.invoke is private, so nothing is done
                // here (no public call delivers an event to a bare listener-holder set).
                return;
            // Movie trailer lookup: one localized request, a second unfiltered one if the first
            // lists no videos, then the first matching YouTube key.
            case 2:
                MovieApi apiContext = (MovieApi) target;
                Handler handler = apiContext.mainHandler;
                String apiKey = apiContext.apiKey;
                MovieTrailerCallback actionHandler = (MovieTrailerCallback) extra;
                try {
                    // ISO 639 language code of the device locale, e.g. en, so localized videos are
                    // tried first.
                    String lang = Locale.getDefault().getLanguage();
                    String url = "https://api.themoviedb.org/3/movie/" + id + "/videos?api_key=" + apiKey + "&language=" + lang;
                    Request request = new Request.Builder().url(url).build();
                    // execute blocks until the response arrives; a null body is turned into an
                    // exception so the shared catch reports it.
                    ResponseBody body = HttpClientFactory.getClient().newCall(request).execute().body();
                    if (body == null) {
                        throw new Exception("Empty response body");
                    }
                    String responseBody = body.string();
                    if (responseBody == null) {
                        throw new Exception("Empty response body");
                    }
                    // A body without a results array throws JSONException here, which also ends in
                    // the error callback.
                    JSONArray results = new JSONObject(responseBody).getJSONArray("results");
                    // Without localized videos, retry without the language filter.
                    if (results.length() == 0) {
                        String fallbackUrl = "https://api.themoviedb.org/3/movie/" + id + "/videos?api_key=" + apiKey;
                        Request fallbackRequest = new Request.Builder().url(fallbackUrl).build();
                        ResponseBody fallbackBody = HttpClientFactory.getClient().newCall(fallbackRequest).execute().body();
                        if (fallbackBody == null) {
                            throw new Exception("Empty response body");
                        }
                        String fallbackResponse = fallbackBody.string();
                        if (fallbackResponse == null) {
                            throw new Exception("Empty response body");
                        }
                        results = new JSONObject(fallbackResponse).getJSONArray("results");
                    }
                    // Mutable holder handed to the callback itself; the empty string marks that no
                    // trailer was found.
                    Flow trailerKey = new Flow();
                    trailerKey.value = "";
                    int i = 0;
                    int length = results.length();
                    // The first entry on YouTube typed Trailer or Teaser wins, so list order
                    // decides: for Featurette, Teaser, Trailer, the Teaser at index 1 is chosen.
                    while (i < length) {
                        JSONObject video = results.getJSONObject(i);
                        // getString throws when site or type is missing, aborting the whole lookup
                        // into the error path rather than skipping that entry.
                        if (CollectionUtils.equal(video.getString("site"), "YouTube") && (CollectionUtils.equal(video.getString("type"), "Trailer") || CollectionUtils.equal(video.getString("type"), "Teaser"))) {
                            String key = video.getString("key");
                            trailerKey.value = key;
                            break;
                        }
                        i++;
                    }
                    // A found key posts the holder; otherwise a runnable carrying only the
                    // callback is posted.
                    if (((String) trailerKey.value).length() > 0) {
                        handler.post(new DispatchRunnable2(actionHandler, trailerKey, (byte) 25));
                        return;
                    } else {
                        handler.post(new DispatchRunnable(actionHandler, (byte) 27));
                        return;
                    }
                } catch (Exception e) {
                    // Network, parsing and empty-body failures all end here and post the exception
                    // to the same callback.
                    handler.post(new DispatchRunnable2(actionHandler, e, (byte) 26));
                    return;
                }
            // Movie credits: the first crew member with job Director plus every cast name, fetched
            // without a language parameter.
            case 3:
                MovieApi creditsContext = (MovieApi) target;
                Handler handler2 = creditsContext.mainHandler;
                ReviewsListener creditsListener = (ReviewsListener) extra;
                try {
                    String creditsUrl = "https://api.themoviedb.org/3/movie/" + id + "/credits?api_key=" + creditsContext.apiKey;
                    Request creditsRequest = new Request.Builder().url(creditsUrl).build();
                    ResponseBody creditsBody = HttpClientFactory.getClient().newCall(creditsRequest).execute().body();
                    if (creditsBody == null) {
                        throw new Exception("Empty response body");
                    }
                    String creditsResponse = creditsBody.string();
                    if (creditsResponse == null) {
                        throw new Exception("Empty response body");
                    }
                    JSONObject credits = new JSONObject(creditsResponse);
                    JSONArray crew = credits.getJSONArray("crew");
                    // Stays empty when no crew entry has job Director; the holder itself goes to
                    // the listener.
                    Flow director = new Flow();
                    director.value = "";
                    int crewCount = crew.length();
                    int i2 = 0;
                    while (true) {
                        if (i2 >= crewCount) {
                            break;
                        }
                        JSONObject crewMember = crew.getJSONObject(i2);
                        if (CollectionUtils.equal(crewMember.getString("job"), "Director")) {
                            String directorName = crewMember.getString("name");
                            director.value = directorName;
                            break;
                        }
                        i2++;
                    }
                    JSONArray cast = credits.getJSONArray("cast");
                    // Keeps the API's cast order with no limit, so long casts give long strings.
                    ArrayList castNames = new ArrayList();
                    int castCount = cast.length();
                    for (int i3 = 0; i3 < castCount; i3++) {
                        String castName = cast.getJSONObject(i3).getString("name");
                        castNames.add(castName);
                    }
                    // The director holder and the cast names joined by comma and space, e.g. A, B,
                    // are posted together in one runnable.
                    handler2.post(new ActionRunnable(creditsListener, director, CollectionUtilsKt.joinToString(castNames, ", ", null, null, null, 62), (byte) 16));
                    return;
                } catch (Exception e) {
                    // Errors go to a separate reporter with the same listener.
                    handler2.post(new ErrorReporter(creditsListener, e, (byte) 0));
                    return;
                }
            // Moves focus to the view with itemId in the activity if it exists, then makes the
            // passed view unfocusable, even when no target was found.
            case 4:
                ToolboxManager toolboxManager = (ToolboxManager) target;
                View view = (View) extra;
                View findViewById = toolboxManager.activity.findViewById(id);
                if (findViewById != null) {
                    findViewById.requestFocus();
                }
                view.setFocusable(false);
                return;
            // TV show details in one localized request; append_to_response adds credits and
            // content ratings to the same response, so no further calls are made.
            case 5:
                MovieManager tvManager = (MovieManager) target;
                Handler handler3 = tvManager.handler;
                ProductListener productListener = (ProductListener) extra;
                try {
                    String language = Locale.getDefault().getLanguage();
                    String showApiKey = tvManager.apiKey;
                    String detailUrl = "https://api.themoviedb.org/3/tv/" + id + "?api_key=" + showApiKey + "&language=" + language + "&append_to_response=credits,content_ratings";
                    Request detailRequest = new Request.Builder().url(detailUrl).build();
                    ResponseBody detailBody = HttpClientFactory.getClient().newCall(detailRequest).execute().body();
                    if (detailBody == null) {
                        throw new Exception("Empty response body");
                    }
                    String detailResponse = detailBody.string();
                    if (detailResponse == null) {
                        throw new Exception("Empty response body");
                    }
                    JSONObject show = new JSONObject(detailResponse);
                    int showId = show.getInt("id");
                    String name = show.getString("name");
                    // The isNull guards matter because org.json's getString turns a JSON null into
                    // the text null; missing images become Java null instead.
                    String posterPath = show.isNull("poster_path") ? null : show.getString("poster_path");
                    String backdropPath = show.isNull("backdrop_path") ? null : show.getString("backdrop_path");
                    String overview = show.getString("overview");
                    // optString gives an empty string when the date is absent, while the getInt
                    // and getDouble calls around it throw and fail the whole task.
                    String firstAirDate = show.optString("first_air_date", "");
                    double voteAverage = show.getDouble("vote_average");
                    int seasonCount = show.getInt("number_of_seasons");
                    String status = show.getString("status");
                    String originalLanguage = show.optString("original_language", "");
                    // Locale.ROOT keeps upper-casing independent of the device locale, e.g. it
                    // becomes IT rather than a dotted capital under Turkish rules.
                    String languageCode = originalLanguage.toUpperCase(Locale.ROOT);
                    ProductInfo productInfo = new ProductInfo(showId, name, posterPath, backdropPath, overview, firstAirDate, voteAverage, seasonCount, status, languageCode, 30976);
                    // Set only when the show has a last aired episode, e.g. season 2 episode 5
                    // becomes S2 E5.
                    if (!show.isNull("last_episode_to_air")) {
                        JSONObject lastEpisodeJson = show.getJSONObject("last_episode_to_air");
                        productInfo.lastEpisode = "S" + lastEpisodeJson.getInt("season_number") + " E" + lastEpisodeJson.getInt("episode_number");
                    }
                    JSONArray networks = show.getJSONArray("networks");
                    ArrayList networkList = new ArrayList();
                    int networkCount = networks.length();
                    // Each network keeps its name and a logo path that is null when the API sends
                    // null.
                    for (int i6 = 0; i6 < networkCount; i6++) {
                        JSONObject network = networks.getJSONObject(i6);
                        String networkName = network.getString("name");
                        networkList.add(new Network2(networkName, network.isNull("logo_path") ? null : network.getString("logo_path")));
                    }
                    productInfo.networks = networkList;
                    JSONArray ratings = show.getJSONObject("content_ratings").getJSONArray("results");
                    // Device region code, e.g. US, matched against each entry's iso_3166_1 code;
                    // the first match wins.
                    String country = Locale.getDefault().getCountry();
                    int ratingCount = ratings.length();
                    int i7 = 0;
                    while (true) {
                        if (i7 >= ratingCount) {
                            break;
                        }
                        JSONObject ratingEntry = ratings.getJSONObject(i7);
                        if (CollectionUtils.equal(ratingEntry.getString("iso_3166_1"), country)) {
                            String localRating = ratingEntry.getString("rating");
                            rating = localRating;
                            break;
                        }
                        i7++;
                    }
                    // Fall back to the first listed rating when none matches the device country.
                    if (rating.length() == 0 && ratings.length() > 0) {
                        String fallbackRating = ratings.getJSONObject(0).getString("rating");
                        rating = fallbackRating;
                    }
                    productInfo.rating = rating;
                    // Whichever Director or Executive Producer is listed first becomes the
                    // director; with neither, productInfo.director is left as the constructor set
                    // it.
                    JSONArray showCrew = show.getJSONObject("credits").getJSONArray("crew");
                    int showCrewCount = showCrew.length();
                    int i8 = 0;
                    while (true) {
                        if (i8 >= showCrewCount) {
                            break;
                        }
                        JSONObject crewMember = showCrew.getJSONObject(i8);
                        if (CollectionUtils.equal(crewMember.getString("job"), "Director") || CollectionUtils.equal(crewMember.getString("job"), "Executive Producer")) {
                            String directorName = crewMember.getString("name");
                            productInfo.director = directorName;
                            break;
                        } else {
                            i8++;
                        }
                    }
                    JSONArray showCast = show.getJSONObject("credits").getJSONArray("cast");
                    ArrayList showCastNames = new ArrayList();
                    int showCastCount = showCast.length();
                    for (int i9 = 0; i9 < showCastCount; i9++) {
                        String castName = showCast.getJSONObject(i9).getString("name");
                        showCastNames.add(castName);
                    }
                    // All cast names, in API order, joined with comma and space.
                    productInfo.cast = CollectionUtilsKt.joinToString(showCastNames, ", ", null, null, null, 62);
                    handler3.post(new PendingCallback(productListener, productInfo, (byte) 27));
                    return;
                } catch (Exception e) {
                    // Logs only the message, then posts the exception to the listener.
                    Log.e("TvManager", "Detail Error: " + e.getMessage());
                    handler3.post(new PendingCallback(productListener, e, (byte) 28));
                    return;
                }
            // TV trailer lookup: the same two-step search as the movie branch, but on the TV
            // endpoint and with TvDataListener callbacks.
            default:
                MovieManager tvManager2 = (MovieManager) target;
                Handler handler4 = tvManager2.handler;
                String tvApiKey = tvManager2.apiKey;
                TvDataListener tvDataListener = (TvDataListener) extra;
                try {
                    String lang2 = Locale.getDefault().getLanguage();
                    String url2 = "https://api.themoviedb.org/3/tv/" + id + "/videos?api_key=" + tvApiKey + "&language=" + lang2;
                    Request request5 = new Request.Builder().url(url2).build();
                    ResponseBody body5 = HttpClientFactory.getClient().newCall(request5).execute().body();
                    if (body5 == null) {
                        throw new Exception("Empty response body");
                    }
                    String responseBody5 = body5.string();
                    if (responseBody5 == null) {
                        throw new Exception("Empty response body");
                    }
                    JSONArray results2 = new JSONObject(responseBody5).getJSONArray("results");
                    // Without localized videos, retry without the language filter.
                    if (results2.length() == 0) {
                        String fallbackUrl2 = "https://api.themoviedb.org/3/tv/" + id + "/videos?api_key=" + tvApiKey;
                        Request request6 = new Request.Builder().url(fallbackUrl2).build();
                        ResponseBody body6 = HttpClientFactory.getClient().newCall(request6).execute().body();
                        if (body6 == null) {
                            throw new Exception("Empty response body");
                        }
                        String responseBody6 = body6.string();
                        if (responseBody6 == null) {
                            throw new Exception("Empty response body");
                        }
                        results2 = new JSONObject(responseBody6).getJSONArray("results");
                    }
                    // The empty string again marks no trailer; the holder is what the listener
                    // receives on success.
                    Flow tvTrailerKey = new Flow();
                    tvTrailerKey.value = "";
                    int videoCount = results2.length();
                    int i10 = 0;
                    while (true) {
                        if (i10 >= videoCount) {
                            break;
                        }
                        JSONObject tvVideo = results2.getJSONObject(i10);
                        // Same rule as the movie branch: the first YouTube Trailer or Teaser in
                        // list order.
                        if (CollectionUtils.equal(tvVideo.getString("site"), "YouTube") && (CollectionUtils.equal(tvVideo.getString("type"), "Trailer") || CollectionUtils.equal(tvVideo.getString("type"), "Teaser"))) {
                            String tvKey = tvVideo.getString("key");
                            tvTrailerKey.value = tvKey;
                            break;
                        }
                        i10++;
                    }
                    if (((String) tvTrailerKey.value).length() > 0) {
                        handler4.post(new PendingCallback(tvDataListener, tvTrailerKey, (byte) 29));
                        return;
                    } else {
                        // When no video matches, posts a runnable that only carries the listener.
                        handler4.post(new StaticTaskRunner(tvDataListener));
                        return;
                    }
                } catch (Exception e) {
                    // Any failure reports the exception through ErrorReporter.
                    handler4.post(new ErrorReporter(tvDataListener, e, (byte) 1));
                    return;
                }
        }
    }
}
