/*
 * Background job that searches a remote catalogue page by page, for TV shows when type is 0 and
 * for movies otherwise. It hands the collected Movie list to an ErrorHandler through
 * MovieApi.mainHandler. The HTTP calls use OkHttp's blocking execute, so run holds its thread for
 * all the network I/O; only the final post reaches the handler's thread. Each page is parsed with
 * org.json and its items appended. Any exception abandons the list and posts an error runnable
 * instead.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchTask implements Runnable {
    /**
     * 0 selects the TV search and every other value the movie search. The result and error
     * runnables are tagged 0 or 1 to match.
     */
    public final byte type;
    public final String query;
    public final MovieApi config;
    public final ErrorHandler callback;

    public SearchTask(String searchQuery, MovieApi apiContext, ErrorHandler responseHandler, byte searchType) {
        type = searchType;
        query = searchQuery;
        config = apiContext;
        callback = responseHandler;
    }

    @Override
    public final void run() {
        byte searchType = type;
        ErrorHandler responseHandler = callback;
        MovieApi apiContext = config;
        String searchQuery = query;

        switch (searchType) {
            case 0: {
                    Handler uiHandler = apiContext.mainHandler;
                    // Any IO, JSON or encoding exception in the loop, including a result without
                    // an integer id, jumps to the catch below and drops the partial list.
                    try {
                        // Results are requested in the device's default language. The query is
                        // URL-encoded as UTF-8 so spaces and symbols survive in the query string.
                        String currentLanguage = Locale.getDefault().getLanguage();
                        String encodedQuery = URLEncoder.encode(searchQuery, "UTF-8");
                        ArrayList resultList = new ArrayList();
                        int maxPageToFetch = 5;

                        // At most pages 1 to 4 are requested, because the loop ends before
                        // pageIndex reaches 5.
                        for (int pageIndex = 1; pageIndex < maxPageToFetch; pageIndex += 1) {
                            StringBuilder urlString = new StringBuilder();
                            urlString.append("https://api.themoviedb.org/3/search/tv?api_key=");
                            urlString.append(apiContext.apiKey);
                            urlString.append("&language=");
                            urlString.append(currentLanguage);
                            urlString.append("&query=");
                            urlString.append(encodedQuery);
                            urlString.append("&page=");
                            urlString.append(pageIndex);
                            urlString.append("&include_adult=false");

                            Request requestObj = new Request.Builder().url(urlString.toString()).build();
                            Response responseObj = HttpClientFactory.getClient().newCall(requestObj).execute();
                            // An HTTP error stops paging but still posts what earlier pages
                            // produced, as a normal result; if page 2 fails, the page-1 items are
                            // delivered.
                            if (!responseObj.isSuccessful()) {
                                StringBuilder errorString = new StringBuilder();
                                errorString.append("Search TV Error: ");
                                errorString.append(responseObj.code());
                                Log.e("MovieManager", errorString.toString());
                                responseObj.close();
                                break;
                            }

                            // A missing body, a null body string or a response without a results
                            // array also ends paging, keeping the items gathered so far.
                            ResponseBody bodyObj = responseObj.body();
                            if (bodyObj == null) {
                                break;
                            }

                            String rawJson = bodyObj.string();
                            if (rawJson == null) {
                                break;
                            } else {
                                JSONObject rootJson = new JSONObject(rawJson);
                                JSONArray resultsArray = rootJson.optJSONArray("results");
                                if (resultsArray == null) {
                                    break;
                                } else {
                                    // A missing total_pages counts as 0, which stops the loop
                                    // after the first page; with total_pages 2 the loop stops
                                    // after page 2.
                                    int maxPages = rootJson.optInt("total_pages", 0);
                                    int resultCount = resultsArray.length();

                                    for (int i = 0; i < resultCount; i += 1) {
                                        JSONObject itemObj = resultsArray.getJSONObject(i);
                                        int itemId = itemObj.getInt("id");
                                        // When the name key is absent, falls back to original_name
                                        // and then to "Unknown".
                                        String itemName = itemObj.optString("name", itemObj.optString("original_name", "Unknown"));
                                        itemName.getClass();

                                        String posterPath = null;
                                        // isNull guards against JSON null, which optString would
                                        // turn into the text "null". Absent or null paths stay
                                        // Java null.
                                        if (!itemObj.isNull("poster_path")) {
                                            posterPath = itemObj.optString("poster_path");
                                        }

                                        String backdropPath = null;
                                        if (!itemObj.isNull("backdrop_path")) {
                                            backdropPath = itemObj.optString("backdrop_path");
                                        }

                                        String overview = itemObj.optString("overview", "");
                                        overview.getClass();

                                        String firstAirDate = itemObj.optString("first_air_date", "");
                                        firstAirDate.getClass();

                                        // Missing text or numeric fields default to the empty
                                        // string or 0.0 rather than failing.
                                        double voteAverage = itemObj.optDouble("vote_average", 0.0d);

                                        // The final argument is true for every TV result; in the
                                        // movie branch, MovieApi.parseMovie builds the Movie
                                        // instead.
                                        Movie movieObj = new Movie(itemId, itemName, posterPath, backdropPath, overview, firstAirDate, voteAverage, true);
                                        resultList.add(movieObj);
                                    }
                                    if (pageIndex >= maxPages) {
                                        break;
                                    }
                                }
                            }
                        }
                        resultList.size();

                        // The list is delivered on the handler's thread, tagged with byte 0 for
                        // the TV search.
                        Runnable runnable = new ResultCallbackRunnable(responseHandler, resultList, (byte) 0);
                        uiHandler.post(runnable);

                    } catch (Exception e) {
                        // The exception is logged with its stack trace and passed to the same
                        // handler, with the same tag as the result.
                        Log.e("MovieManager", "Search TV Fatal Error", e);
                        Runnable errorRunnable = new ErrorCallbackRunnable(responseHandler, e, (byte) 0);
                        uiHandler.post(errorRunnable);
                    }
                    return;
                }
            default: {
                    // Same paging, stop rules and error path as the TV branch, but against the
                    // movie search endpoint and tagged with byte 1.
                    Handler uiHandler = apiContext.mainHandler;
                    try {
                        String currentLanguage = Locale.getDefault().getLanguage();
                        String encodedQuery = URLEncoder.encode(searchQuery, "UTF-8");
                        ArrayList resultList = new ArrayList();
                        int maxPageToFetch = 5;

                        for (int pageIndex = 1; pageIndex < maxPageToFetch; pageIndex += 1) {
                            StringBuilder urlString = new StringBuilder();
                            urlString.append("https://api.themoviedb.org/3/search/movie?api_key=");
                            urlString.append(apiContext.apiKey);
                            urlString.append("&language=");
                            urlString.append(currentLanguage);
                            urlString.append("&query=");
                            urlString.append(encodedQuery);
                            urlString.append("&page=");
                            urlString.append(pageIndex);
                            urlString.append("&include_adult=false");

                            Request requestObj = new Request.Builder().url(urlString.toString()).build();
                            Response responseObj = HttpClientFactory.getClient().newCall(requestObj).execute();
                            if (!responseObj.isSuccessful()) {
                                StringBuilder errorString = new StringBuilder();
                                errorString.append("Search Movies Error: ");
                                errorString.append(responseObj.code());
                                Log.e("MovieManager", errorString.toString());
                                responseObj.close();
                                break;
                            }

                            ResponseBody bodyObj = responseObj.body();
                            if (bodyObj == null) {
                                break;
                            }

                            String rawJson = bodyObj.string();
                            if (rawJson == null) {
                                break;
                            }

                            JSONObject rootJson = new JSONObject(rawJson);
                            JSONArray resultsArray = rootJson.optJSONArray("results");
                            if (resultsArray == null) {
                                break;
                            } else {
                                int maxPages = rootJson.optInt("total_pages", 0);
                                int resultCount = resultsArray.length();

                                for (int i = 0; i < resultCount; i += 1) {
                                    JSONObject itemObj = resultsArray.getJSONObject(i);
                                    itemObj.getClass();
                                    // Movie items are parsed by MovieApi.parseMovie, while TV
                                    // items are built inline above.
                                    Movie movieObj = MovieApi.parseMovie(itemObj);
                                    resultList.add(movieObj);
                                }
                                if (pageIndex >= maxPages) {
                                    break;
                                }
                            }
                        }
                        resultList.size();

                        Runnable runnable = new ResultCallbackRunnable(responseHandler, resultList, (byte) 1);
                        uiHandler.post(runnable);

                    } catch (Exception e) {
                        Log.e("MovieManager", "Search Movies Fatal Error", e);
                        Runnable errorRunnable = new ErrorCallbackRunnable(responseHandler, e, (byte) 1);
                        uiHandler.post(errorRunnable);
                    }
                    return;
                }
        }
    }
}
