/*
 * Fetches up to three pages of a JSON listing over HTTP on a worker thread, turns each result into
 * a ProductInfo, and reports back through the manager's Handler. Each request URL is url plus the
 * manager's apiKey, the device language and the page number, with query appended last, so any
 * parameters in query need their own leading separator. When filterResults is set, items are
 * dropped by a genre quota and by a language and popularity test before conversion. The shared
 * results list is replaced only once the page loop ends; an exception leaves it untouched and
 * posts the error instead.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FetchPageTask implements Runnable {
    public final String url;
    public final MovieManager tvManager;
    public final String query;
    public final boolean filterResults;
    /**
     * Shared with the caller: this task clears and refills it on its own thread, while callback
     * runs on the handler's thread.
     */
    public final ArrayList results;
    public final UiUpdater callback;

    public FetchPageTask(String url, MovieManager tvManager, String query, boolean filterResults, ArrayList results, UiUpdater callback) {
        this.url = url;
        this.tvManager = tvManager;
        this.query = query;
        this.filterResults = filterResults;
        this.results = results;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Handler handler = this.tvManager.handler;
        try {
            String lang = Locale.getDefault().getLanguage();
            ArrayList newList = new ArrayList();
            // Declared outside the page loop, so the genre quota covers the whole run, not each
            // page.
            int animePopularCount = 0;
            // At most pages 1 to 3; for example, with total_pages 2 it fetches pages 1 and 2 and
            // then stops at the total_pages check.
            int page = 1;
            while (page < 4) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.url);
                sb.append("?api_key=");
                sb.append(this.tvManager.apiKey);
                sb.append("&language=");
                sb.append(lang);
                sb.append("&page=");
                sb.append(page);
                sb.append(this.query);
                Request request = new Request.Builder().url(sb.toString()).build();
                ResponseBody body = HttpClientFactory.getClient().newCall(request).execute().body();
                // A missing body or text ends paging early, but items from pages already read are
                // still published below.
                if (body == null) {
                    break;
                }
                String responseText = body.string();
                if (responseText == null) {
                    break;
                }
                JSONObject pageJson = new JSONObject(responseText);
                JSONArray resultsArray = pageJson.getJSONArray("results");
                int length = resultsArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = resultsArray.getJSONObject(i);
                    if (this.filterResults) {
                        JSONArray genreIds = item.optJSONArray("genre_ids");
                        boolean skip = false;
                        if (genreIds != null) {
                            IntSpan range = CloseableUtils.rangeUntil(0, genreIds.length());
                            // This test only skips scanning an empty range; otherwise the genre
                            // ids are scanned in order up to the first match.
                            if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                                Iterator iterator = range.iterator();
                                while (((IntSpanIterator) iterator).hasNext) {
                                    int index = ((IntSpanIterator) iterator).nextInt();
                                    // Only the first matching id per item counts: the first five
                                    // items carrying genre 16 or 10762 are kept and counted, and
                                    // from the sixth on such items are skipped.
                                    if (genreIds.getInt(index) == 16 || genreIds.getInt(index) == 10762) {
                                        if (animePopularCount >= 5) {
                                            skip = true;
                                            break;
                                        }
                                        animePopularCount++;
                                        break;
                                    }
                                }
                            }
                        }
                        if (skip) {
                            continue;
                        }
                        if (ListUtils.matches(item.optString("original_language", ""), "") || ListUtils.matches(item.optString("original_language", ""), "") || ListUtils.matches(item.optString("original_language", ""), "")) {
                            // Items that pass the language test are kept only with a popularity of
                            // at least 150; a missing popularity reads as 0.0 and drops the item.
                            if (item.optDouble("popularity", 0.0d) < 150.0d) {
                                continue;
                            }
                        }
                    }
                    int id = item.getInt("id");
                    String name = item.getString("name");
                    // The isNull checks turn absent or JSON-null paths into Java null rather than
                    // a string.
                    String posterPath = item.isNull("poster_path") ? null : item.getString("poster_path");
                    String backdropPath = item.isNull("backdrop_path") ? null : item.getString("backdrop_path");
                    String overview = item.getString("overview");
                    String firstAirDate = item.optString("first_air_date", "");
                    double voteAverage = item.getDouble("vote_average");
                    String originalLanguage = item.optString("original_language", "");
                    // Uppercasing with Locale.ROOT keeps the code independent of the device
                    // locale's case rules.
                    String languageCode = originalLanguage.toUpperCase(Locale.ROOT);
                    newList.add(new ProductInfo(id, name, posterPath, backdropPath, overview, firstAirDate, voteAverage, 0, null, languageCode, 31616));
                }
                // total_pages defaults to 1, so a response without it ends paging after the
                // current page.
                if (page >= pageJson.optInt("total_pages", 1)) {
                    break;
                }
                page++;
            }
            this.results.clear();
            this.results.addAll(newList);
            this.tvManager.lastUpdated = System.currentTimeMillis();
            handler.post(new PendingCallback(this.callback, newList, (byte) 25));
        } catch (Exception e) {
            Log.e("TvManager", "Fetch Error: " + e.getMessage());
            handler.post(new PendingCallback(this.callback, e, (byte) 26));
        }
    }
}
