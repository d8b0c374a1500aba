/*
 * Runnable that holds up to five untyped arguments and a kind byte that picks one of four jobs:
 * refresh the media player card on MainActivity, fill a row of TV posters, swap a web view for
 * fallback views, or fetch a weather forecast and pass the text to a callback. Callers must supply
 * the arguments in the order and with the types that run casts for that kind. A mismatch shows up
 * as a ClassCastException only when the task runs. Any kind other than 0, 1 or 2 runs the weather
 * job, which makes HTTP requests through WeatherRepository.httpGet and posts its outcome through
 * the repository's main handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solnezo.launcher.MainActivity;
import com.solnezo.launcher.NotificationService;
import com.solnezo.launcher.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainTaskRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 is the media card, 1 the poster row, 2 the web view fallback, and
     * any other value the weather job.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Arguments are stored without checks; their types are checked only by the casts in run.
     */
    public MainTaskRunnable(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                // Updates the media player card from the current session info.
                MediaInfo info = (MediaInfo) first;
                MainActivity mainActivity = (MainActivity) second;
                // These two holders are read and written here, so their values carry over between
                // runs that share them. The first holds the delayed art task still posted on
                // uiHandler, and the second holds the package whose art was last requested.
                Flow pendingArtTask = (Flow) third;
                Flow loadedArtPackage = (Flow) fourth;
                Handler uiHandler = (Handler) fifth;
                if (info != null) {
                    Object art = info.art;
                    String packageName = info.packageName;
                    int state = info.state;
                    // 3, 6 and 8 are the playing, buffering and connecting playback states
                    boolean active = state == 3 || state == 6 || state == 8;
                    // 0 is View.VISIBLE. A hidden card is shown only for an active state; an
                    // inactive update leaves it hidden and falls through to the return.
                    if (mainActivity.getPlayerCard().getVisibility() != 0) {
                        if (active) {
                            mainActivity.currentMediaPackage = packageName;
                            mainActivity.getPlayerCard().setVisibility(0);
                            mainActivity.getPlayerCard().setAlpha(1.0F);
                            mainActivity.updatePlayerLayout(!mainActivity.playerCollapsed);
                        }
                    } else {
                        mainActivity.getPlayerCard().setAlpha(1.0F);
                        // While the card is visible, an update from another package is ignored
                        // unless it is active, in which case that package takes over the card.
                        if (!packageName.equals(mainActivity.currentMediaPackage)) {
                            if (!active) {
                                return;
                            }
                            mainActivity.currentMediaPackage = packageName;
                        }
                        // States 0 and 1 (none and stopped) hide the card with 8 (View.GONE),
                        // clear the tracked package and relayout.
                        if (state == 0 || state == 1) {
                            mainActivity.getPlayerCard().setVisibility(8);
                            mainActivity.currentMediaPackage = null;
                            mainActivity.updatePlayerLayout(!mainActivity.playerCollapsed);
                            return;
                        }
                    }
                    if (mainActivity.getPlayerCard().getVisibility() == 0) {
                        TextView songTitle = mainActivity.playerSongTitle;
                        // A null playerSongTitle throws through throwUninitializedProperty instead
                        // of being skipped.
                        if (songTitle == null) {
                            CollectionUtils.throwUninitializedProperty("playerSongTitle");
                            throw null;
                        }
                        String title = info.title;
                        String titleText = title == null ? "Unknown" : title;
                        String artist = info.artist;
                        String artistText = artist == null ? "" : artist;
                        // Example: title "Song" with a null artist shows "Song - "; a null title
                        // with artist "X" shows "Unknown - X".
                        songTitle.setText(new StringBuilder(titleText).append(" - ").append(artistText).toString());
                        TextView songTitle2 = mainActivity.playerSongTitle;
                        if (songTitle2 == null) {
                            CollectionUtils.throwUninitializedProperty("playerSongTitle");
                            throw null;
                        }
                        songTitle2.setSelected(true);
                        // Clears any earlier click handler on the card, so only the art and
                        // buttons set below respond.
                        mainActivity.getPlayerCard().setOnClickListener(null);
                        mainActivity.getPlayerCard().setClickable(false);
                        // Art that is present cancels any pending delayed art task and loads at
                        // once with Glide, keeping the current drawable as placeholder and using
                        // audioicon on error.
                        if (art != null) {
                            Runnable pending = (Runnable) pendingArtTask.value;
                            if (pending != null) {
                                uiHandler.removeCallbacks(pending);
                            }
                            pendingArtTask.value = null;
                            loadedArtPackage.value = packageName;
                            Glide.with(mainActivity).load(art).circleCrop().placeholder(mainActivity.getPlayerAlbumArt().getDrawable()).error(R.drawable.audioicon).into(mainActivity.getPlayerAlbumArt());
                        } else if (!CollectionUtils.areEqual(loadedArtPackage.value, packageName) && pendingArtTask.value == null) {
                            ActivityTask artTask = new ActivityTask(mainActivity, loadedArtPackage, info, pendingArtTask, (byte) 3);
                            pendingArtTask.value = artTask;
                            uiHandler.postDelayed(artTask, 3000L);
                        }
                        mainActivity.getPlayerAlbumArt().setOnClickListener(new ClickDispatcher(mainActivity, info, (byte) 5));
                        Object systemService = mainActivity.getSystemService("media_session");
                        // getActiveSessions needs the NotificationService listener to be enabled;
                        // otherwise the platform throws SecurityException, which nothing here
                        // catches.
                        List<MediaController> activeSessions = ((MediaSessionManager) systemService).getActiveSessions(new ComponentName(mainActivity, NotificationService.class));
                        MediaController controller = null;
                        // The first session whose package matches is used. When none matches,
                        // controller stays null and null is what the button listeners receive.
                        for (MediaController session : activeSessions) {
                            if (CollectionUtils.areEqual(session.getPackageName(), packageName)) {
                                controller = session;
                                break;
                            }
                        }
                        mainActivity.getPlayerPrevButton().setOnClickListener(new MediaSkipClickListener(controller, (byte) 0));
                        mainActivity.getPlayerPlayPauseButton().setOnClickListener(new ClickDispatcher(controller, mainActivity, (byte) 6));
                        mainActivity.getPlayerNextButton().setOnClickListener(new MediaSkipClickListener(controller, (byte) 1));
                        mainActivity.getPlayerMoreButton().setOnClickListener(new ActivityClickListener(mainActivity, (byte) 6));
                        mainActivity.getPlayerPrevButton().setVisibility(0);
                        mainActivity.getPlayerPlayPauseButton().setVisibility(0);
                        mainActivity.getPlayerNextButton().setVisibility(0);
                        mainActivity.getPlayerMoreButton().setVisibility(0);
                        return;
                    }
                } else if (mainActivity.getPlayerCard().getVisibility() != 8) {
                    mainActivity.getPlayerCard().setVisibility(8);
                    mainActivity.currentMediaPackage = null;
                    mainActivity.updatePlayerLayout(!mainActivity.playerCollapsed);
                }
                return;
            }
            case 1:
                // Fills the poster row.
                TextView textView = (TextView) first;
                ArrayList<ProductInfo> list = (ArrayList) second;
                LinearLayout linearLayout = (LinearLayout) third;
                ToolboxManager toolboxManager = (ToolboxManager) fourth;
                MainActivity activity2 = toolboxManager.activity;
                View view = (View) fifth;
                if (textView != null) {
                    // The empty-state text is VISIBLE only for an empty list and GONE otherwise; a
                    // null text view is skipped.
                    textView.setVisibility(list.isEmpty() ? 0 : 8);
                }
                if (linearLayout != null) {
                    // The row is rebuilt from scratch on each run, which drops earlier poster
                    // views and their listeners.
                    linearLayout.removeAllViews();
                    int idx = 0;
                    for (Object t : list) {
                        int idx2 = idx + 1;
                        // idx goes negative only by wrapping past Integer.MAX_VALUE, which throws
                        // through throwIndexOverflow.
                        if (idx < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        ProductInfo media = (ProductInfo) t;
                        View itemView = activity2.getLayoutInflater().inflate(R.layout.item_tv_poster, (ViewGroup) linearLayout, false);
                        // Each view needs its own id so the focus calls below can point it at
                        // itself.
                        itemView.setId(View.generateViewId());
                        TextView title = (TextView) itemView.findViewById(R.id.txtTvTitle);
                        if (title != null) {
                            title.setText(media.name);
                        }
                        ImageView poster = (ImageView) itemView.findViewById(R.id.imgTvPoster);
                        if (poster != null) {
                            // posterPath is appended as is to the TMDB w342 image base;
                            // card_background is shown while loading and on failure.
                            Glide.with(activity2).load("https://image.tmdb.org/t/p/w342" + media.posterPath).placeholder((int) R.drawable.card_background).error(R.drawable.card_background).into(poster);
                        }
                        // The first item's left focus and the last item's right focus point back
                        // at the item, so D-pad focus stops at the row ends. A single item gets
                        // both.
                        if (idx == 0) {
                            itemView.setNextFocusLeftId(itemView.getId());
                        }
                        if (idx == list.size() - 1) {
                            itemView.setNextFocusRightId(itemView.getId());
                        }
                        // Each key listener receives the item's position and the whole list along
                        // with the shared view.
                        itemView.setOnKeyListener(new DpadKeyListener(toolboxManager, view, idx, list));
                        itemView.setOnClickListener(new ClickDispatcher(toolboxManager, media, (byte) 15));
                        linearLayout.addView(itemView);
                        idx = idx2;
                    }
                }
                return;
            case 2:
                // Hides the web view and shows the fallback views.
                WebView webView = (WebView) first;
                ImageView imageView = (ImageView) second;
                View searchControls = (View) third;
                TextView label = (TextView) fourth;
                Button button = (Button) fifth;
                webView.setVisibility(8);
                imageView.setVisibility(0);
                // Only searchControls is null-checked; the other four arguments are dereferenced
                // directly.
                if (searchControls != null) {
                    searchControls.setVisibility(0);
                }
                label.setVisibility(0);
                button.requestFocus();
                return;
            default:
                // Loads the weather forecast for a place name or "lat,lon" and posts the text.
                String location = (String) first;
                // The second argument is the repository itself, and only its mainHandler is used,
                // so both the message and the error reach the callback on that handler's thread.
                Handler mainHandler = ((WeatherRepository) second).mainHandler;
                String day = (String) third;
                Context context = (Context) fourth;
                AiCallback callback = (AiCallback) fifth;
                try {
                    boolean isCoords = false;
                    // Input counts as coordinates when it has a comma and at least one digit. For
                    // example "41.0, 29.0" takes this path and "Paris, France" does not, while
                    // "Area 51, NV" is read as coordinates, fails parseDouble and ends in the
                    // outer catch.
                    if (StringUtils.contains(location, ",", false)) {
                        for (int pos = 0; pos < location.length(); pos++) {
                            if (Character.isDigit(location.charAt(pos))) {
                                isCoords = true;
                                break;
                            }
                        }
                    }
                    double lat;
                    double lon;
                    if (isCoords) {
                        // Parts 0 and 1 are trimmed and parsed as latitude and longitude. A
                        // non-numeric part throws NumberFormatException, which the outer catch
                        // handles.
                        List<String> parts = StringUtils.split(location, new String[]{","}, 0, 6);
                        lat = Double.parseDouble(StringUtils.trim((String) parts.get(0)).toString());
                        lon = Double.parseDouble(StringUtils.trim((String) parts.get(1)).toString());
                        String reverseBody = null;
                        // Reverse geocoding is best effort: any failure leaves reverseBody null,
                        // and the raw coordinate text stays as the location label.
                        try {
                            String url = "https://api.bigdatacloud.net/data/reverse-geocode-client?latitude=" + lat + "&longitude=" + lon + "&localityLanguage=tr";
                            reverseBody = WeatherRepository.httpGet(url, null);
                        } catch (Exception unused) {
                        }
                        if (reverseBody != null) {
                            JSONObject json = new JSONObject(reverseBody);
                            String city = json.optString("city");
                            // A blank city falls back to principalSubdivision. If both are blank,
                            // the coordinate text is kept as the label.
                            if (StringUtils.isNullOrBlank(city)) {
                                city = json.optString("principalSubdivision");
                            }
                            if (!StringUtils.isNullOrBlank(city)) {
                                location = WeatherRepository.normalizeCity(city);
                            }
                        }
                    } else {
                        // Accents are stripped before the name is URL-encoded. Only the first
                        // match (count=1) is used, and its name replaces the input as the label.
                        String encoded = URLEncoder.encode(WeatherRepository.removeTurkishAccents(location), "UTF-8");
                        String geoUrl = "https://geocoding-api.open-meteo.com/v1/search?name=" + encoded + "&count=1&language=en&format=json";
                        JSONObject geo = new JSONObject(WeatherRepository.httpGet(geoUrl, null));
                        JSONArray geoResults = geo.optJSONArray("results");
                        // No match is reported to the callback through the outer catch.
                        if (geoResults == null || geoResults.length() <= 0) {
                            throw new Exception("Location not found: " + location);
                        } else {
                            JSONObject result = geoResults.getJSONObject(0);
                            lat = result.getDouble("latitude");
                            lon = result.getDouble("longitude");
                            location = result.getString("name");
                        }
                    }
                    // The daily arrays are aligned by day; the code reads index 0 as today and
                    // index 1 as tomorrow.
                    String forecastUrl = "https://api.open-meteo.com/v1/forecast?latitude=" + lat + "&longitude=" + lon + "&daily=weather_code,temperature_2m_max,temperature_2m_min&timezone=auto&models=icon_seamless";
                    JSONObject forecastRoot = new JSONObject(WeatherRepository.httpGet(forecastUrl, null));
                    JSONObject daily = forecastRoot.getJSONObject("daily");
                    JSONArray times = daily.getJSONArray("time");
                    JSONArray tempsMax = daily.getJSONArray("temperature_2m_max");
                    JSONArray tempsMin = daily.getJSONArray("temperature_2m_min");
                    JSONArray codes = daily.getJSONArray("weather_code");
                    // Matching is case-insensitive through Locale.ROOT. Each case pairs an English
                    // word with a second alias, and anything else, including an empty string,
                    // gives today's forecast.
                    String period = day.toLowerCase(Locale.ROOT);
                    String message;
                    switch (period) {
                        case "tomorrow":
                        case "yar\u0131n":
                            // Tomorrow needs at least two days of data. Temperatures are cut
                            // toward zero by the int cast, e.g. 21.9 becomes 21 and -0.7 becomes
                            // 0.
                            if (times.length() > 1) {
                                message = context.getString(R.string.weather_forecast_tomorrow, location, context.getString(WeatherRepository.getWmoStringRes(codes.getInt(1))), Integer.valueOf((int) tempsMin.getDouble(1)), Integer.valueOf((int) tempsMax.getDouble(1)));
                            } else {
                                message = context.getString(R.string.weather_error_tomorrow);
                            }
                            break;
                        case "haftal\u0131k":
                        case "week": {
                            StringBuilder builder = new StringBuilder(context.getString(R.string.weather_forecast_week, location) + "\n");
                            // Lists at most days 1 to 5 and skips today: with 7 days returned,
                            // limitCount is 6 and i runs from 1 to 5. Each line shows only the
                            // maximum temperature.
                            int limitCount = Math.min(times.length(), 6);
                            for (int i = 1; i < limitCount; i++) {
                                builder.append("- " + times.getString(i) + ": " + context.getString(WeatherRepository.getWmoStringRes(codes.getInt(i))) + ", " + (int) tempsMax.getDouble(i) + "\u00b0C\n");
                            }
                            // Trimming removes the newline left after the last line.
                            message = StringUtils.trim(builder.toString()).toString();
                            break;
                        }
                        default:
                            message = context.getString(R.string.weather_forecast_today, location, context.getString(WeatherRepository.getWmoStringRes(codes.getInt(0))), Integer.valueOf((int) tempsMax.getDouble(0)));
                            break;
                    }
                    // ResultRunnable gets byte 4 with the message here and byte 5 with the
                    // exception below, so the callback sees exactly one of them.
                    mainHandler.post((Runnable) (new ResultRunnable(callback, (Object) message, (byte) 4)));
                } catch (Exception e) {
                    mainHandler.post((Runnable) (new ResultRunnable(callback, (Object) e, (byte) 5)));
                }
                return;
        }
    }
}
