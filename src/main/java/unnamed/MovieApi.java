package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class MovieApi {
    public final String apiKey;
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public long lastFetchTime = 0;
    public final ArrayList nowPlayingMovies = new ArrayList<>();
    public final ArrayList topMovies = new ArrayList<>();
    public final ArrayList upcomingMovies = new ArrayList<>();
    public final ArrayList oscarMovies = new ArrayList<>();

    public MovieApi() {
        // XOR-decodes the embedded string against a repeating mask
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            builder.append((char) ("| h#<i~$0/zzt7o\n\u0003\nP}#; ::zqf-%)$".charAt(i)
                    ^ "SOLNEZO_LAUNCHER_2026".charAt(i % 19)));
        }
        this.apiKey = builder.toString();
    }

    public static String fetchBody(String url) throws IOException {
        Request requester = new Request.Builder()
                .url(url)
                .build();

        ResponseBody body = HttpClientFactory.getClient().newCall(requester).execute().body();
        if (body != null) {
            String text = body.string();
            if (text != null) {
                return text;
            }
        }
        return "";
    }

    public static Movie parseMovie(JSONObject json) throws JSONException {
        int id = json.getInt("id");
        String title = Objects.requireNonNull(json.optString("title", json.optString("original_title", "Unknown")));
        String posterPath = json.isNull("poster_path") ? null : json.optString("poster_path");
        String backdropPath = !json.isNull("backdrop_path") ? json.optString("backdrop_path") : null;
        String overview = Objects.requireNonNull(json.optString("overview", ""));
        String releaseDate = Objects.requireNonNull(json.optString("release_date", ""));
        double voteAverage = json.optDouble("vote_average", 0.0);
        return new Movie(
                id,
                title,
                posterPath,
                backdropPath,
                overview,
                releaseDate,
                voteAverage,
                false
        );
    }
}
