/*
 * Collects recent earthquake reports from three public feeds (AFAD, EMSC and USGS), fetching each
 * synchronously with the shared HTTP client and parsing it into EarthquakeItem objects tagged with
 * their source. Each fetcher catches its own failures, logs them and returns whatever it parsed
 * before the failure, so none of them throws to its caller. mergeDuplicates folds together reports
 * that are close in time and place, and parseDate turns the feeds' ISO timestamps into Dates.
 * loadEvents decides between the 30-second cache in cachedEvents and lastFetchTime and a real
 * fetch queued on a two-thread executor.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.EmptyList;

public final class EarthquakeFetcher {
    private static final String TAG = "EarthquakeManager";
    /**
     * Two worker threads; loadEvents queues its background fetch tasks here, so at most two run at
     * once.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * loadEvents only reads this list and lastFetchTime (epoch milliseconds); while lastFetchTime
     * is 0 or the list is empty, every call fetches.
     */
    public final ArrayList cachedEvents = new ArrayList();
    public long lastFetchTime;

    /**
     * Keeps input order and compares each event only with those already kept. Two reports match
     * when they are under 120,000 ms (2 minutes) apart and within 0.5 degrees in both latitude and
     * longitude. Example: a kept USGS event and an EMSC event 90 s later, 0.3° north and 0.2°
     * east, match, so the EMSC one is dropped; from AFAD it would take the replacement path
     * instead. Events that match nothing are appended.
     */
    public static ArrayList mergeDuplicates(ArrayList eventList) {
        ArrayList merged = new ArrayList();
        for (final EarthquakeItem event : (ArrayList<EarthquakeItem>) eventList) {
            boolean merge = false;
            if (!merged.isEmpty()) {
                final Iterator<EarthquakeItem> it = ((ArrayList<EarthquakeItem>) merged).iterator();
                while (it.hasNext()) {
                    final EarthquakeItem existing = it.next();
                    final long timeDiff = Math.abs(existing.time - event.time);
                    // The comparisons are strict: a gap of exactly 120,000 ms or exactly 0.5
                    // degrees counts as a different quake.
                    if (timeDiff < 120000 && Math.abs(existing.latitude - event.latitude) < 0.5 && Math.abs(existing.longitude - event.longitude) < 0.5) {
                        // an AFAD report replaces the matching entries from other sources
                        if (event.source.equals("AFAD")) {
                            CollectionUtils.removeMatching(merged, new ActionHandler(event, (byte) 11), true);
                            merged.add(event);
                        }
                        // A matching event that is not from AFAD is simply not added.
                        merge = true;
                        // Leaving at the first match keeps the iterator from being advanced after
                        // merged was changed above, and means only the first matching kept event
                        // is looked at.
                        break;
                    }
                }
            }
            if (!merge) {
                merged.add(event);
            }
        }
        return merged;
    }

    /**
     * Fetches in the background when forced, when at least 30,000 ms have passed since
     * lastFetchTime, or when the cache is empty. Otherwise it answers at once on the calling
     * thread with a copy of the list, so the listener cannot change cachedEvents itself. Example:
     * lastFetchTime 1,000,000 and now 1,020,000 give 20,000 < 30,000, so a non-empty cache is
     * reused.
     */
    public final void loadEvents(final Context context, final boolean forceRefresh, final EarthquakeListener listener) {
        if (forceRefresh || System.currentTimeMillis() - lastFetchTime >= 30000 || cachedEvents.isEmpty()) {
            // This branch returns without calling the listener; only the queued ActionRunnable,
            // which is given this fetcher and the listener, can do so.
            executor.execute(new ActionRunnable(context, this, listener, (byte) 11));
        } else {
            listener.onEarthquakesLoaded(new ArrayList<>(cachedEvents));
        }
    }

    /**
     * Requests AFAD events of magnitude 3.0 and up, at most 100, for a window that ends now and
     * starts 172,800,000 ms (48 hours) earlier. Early exits return the read-only EmptyList;
     * otherwise the mutable list is returned, holding every event parsed before any exception.
     */
    public static List fetchAfadEvents() {
        final List events = new ArrayList();
        // No time zone is set, so both window bounds are written in the device's default zone.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        final Date now = new Date();
        final Date yesterday = new Date(System.currentTimeMillis() - 172800000);
        // The timestamps go into the query string, so their space is passed to
        // StringPrefixUtils.replace with %20 instead of being sent raw.
        final String start = StringPrefixUtils.replace(formatter.format(yesterday), " ", "%20");
        final String end = StringPrefixUtils.replace(formatter.format(now), " ", "%20");
        final String url = "https://deprem.afad.gov.tr/apiv2/event/filter?start=" + start + "&end=" + end + "&minmag=3.0&limit=100";

        try {
            final Request request = new Request.Builder()
                    .url(url)
                    .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36")
                    .header("Accept", "application/json")
                    .build();

            // execute() blocks the calling thread, so this cannot run on Android's main thread;
            // network errors land in the catch below.
            final ResponseBody body = HttpClientFactory.getClient().newCall(request).execute().body();
            String trimmed = "";
            if (body != null) {
                final String bodyString = body.string();
                if (bodyString != null) {
                    trimmed = PlanKeys.trim(bodyString).toString();
                }
            }
            // A missing body, or one that is empty after PlanKeys.trim, yields no events.
            if (trimmed.length() == 0) return EmptyList.INSTANCE;

            JSONArray dataArr;
            // Two shapes are accepted: a bare JSON array, or an object whose data field holds the
            // array; an object without data gives an empty array and so no events.
            if (StringPrefixUtils.startsWithPrefix(trimmed, "[", false)) {
                dataArr = new JSONArray(trimmed);
            } else {
                if (!StringPrefixUtils.startsWithPrefix(trimmed, "{", false)) {
                    // Any other first character is logged with a PlanKeys.take(50, ...) excerpt
                    // and treated as no events.
                    Log.w(TAG, "AFAD unknown response format: " + PlanKeys.take(50, trimmed));
                    return EmptyList.INSTANCE;
                }
                final JSONObject root = new JSONObject(trimmed);
                dataArr = root.has("data") ? root.getJSONArray("data") : new JSONArray();
            }

            for (int i = 0; i < dataArr.length(); i++) {
                final JSONObject jsonObject = dataArr.getJSONObject(i);
                // Each field tries its main key, then an alternate key, then a default, and a null
                // from DoubleParser.parseDoubleOrNull becomes 0.0. Example: a record with only mag
                // set to 4.2 gets magnitude 4.2; one with neither key gets 0.0.
                final String magStr = jsonObject.optString("magnitude", jsonObject.optString("mag", "0.0"));
                final double mag = DoubleParser.parseDoubleOrNull(magStr) != null ? DoubleParser.parseDoubleOrNull(magStr) : 0.0;
                final String dateStr = jsonObject.optString("date", jsonObject.optString("time", ""));
                // A missing or unreadable date becomes the current time through parseDate, so such
                // an event carries the fetch time.
                final Date eventDate = parseDate(dateStr);
                // Without eventID or id a random UUID is used, so the same record gets a different
                // id on every fetch; location defaults to Türkiye and magnitude type to MW.
                events.add(new EarthquakeItem(
                        "afad_" + jsonObject.optString("eventID", jsonObject.optString("id", UUID.randomUUID().toString())),
                        eventDate.getTime(),
                        DoubleParser.parseDoubleOrNull(jsonObject.optString("depth", "0.0")) != null ? DoubleParser.parseDoubleOrNull(jsonObject.optString("depth", "0.0")) : 0.0,
                        mag,
                        jsonObject.optString("location", jsonObject.optString("place", "Türkiye")),
                        jsonObject.optString("type", "MW"),
                        DoubleParser.parseDoubleOrNull(jsonObject.optString("latitude", jsonObject.optString("lat", "0.0"))) != null ? DoubleParser.parseDoubleOrNull(jsonObject.optString("latitude", jsonObject.optString("lat", "0.0"))) : 0.0,
                        DoubleParser.parseDoubleOrNull(jsonObject.optString("longitude", jsonObject.optString("lon", "0.0"))) != null ? DoubleParser.parseDoubleOrNull(jsonObject.optString("longitude", jsonObject.optString("lon", "0.0"))) : 0.0,
                        "AFAD"
                ));
            }
        } catch (Exception e) {
            // Network, body and JSON errors all end here; events parsed before the error are still
            // returned.
            CommonUtils.logError("AFAD Error: ", e.getMessage(), TAG);
        }
        return events;
    }

    /**
     * Reads up to 200 EMSC events of magnitude 3.0 and up as GeoJSON features. A null body throws
     * into the catch and gives an empty list, while a root without features returns the read-only
     * EmptyList.
     */
    public static List fetchEmscEvents() {
        final List events = new ArrayList();
        try {
            final Request request = new Request.Builder()
                    .url("https://www.seismicportal.eu/fdsnws/event/1/query?limit=200&minmag=3.0&format=json")
                    .header("User-Agent", "Mozilla/5.0")
                    .build();
            final ResponseBody body = HttpClientFactory.getClient().newCall(request).execute().body();
            if (body == null) throw new Exception("Empty response body");
            final String bodyString = body.string();
            if (bodyString == null) throw new Exception("Empty response body");
            final JSONObject root = new JSONObject(bodyString);
            if (!root.has("features")) return EmptyList.INSTANCE;
            final JSONArray features = root.getJSONArray("features");
            for (int i = 0; i < features.length(); i++) {
                final JSONObject feature = features.getJSONObject(i);
                final JSONObject properties = feature.getJSONObject("properties");
                final double mag = properties.optDouble("mag", 0.0);
                // GeoJSON coordinates are in longitude, latitude order, so index 1 is used as
                // latitude and index 0 as longitude below.
                final JSONArray coords = feature.getJSONObject("geometry").getJSONArray("coordinates");
                // time is required: a feature without it throws, ending the loop with earlier
                // features kept; an unreadable value becomes the current time through parseDate.
                final Date eventDate = parseDate(properties.getString("time"));
                // The id falls back from unid to source_id to a random UUID, and depth comes from
                // the properties rather than from a coordinate.
                events.add(new EarthquakeItem(
                        "emsc_" + properties.optString("unid", properties.optString("source_id", UUID.randomUUID().toString())),
                        eventDate.getTime(),
                        properties.optDouble("depth", 0.0),
                        mag,
                        Objects.requireNonNull(properties.optString("flynn_region", "Unknown")),
                        Objects.requireNonNull(properties.optString("magtype", "MW")),
                        coords.getDouble(1),
                        coords.getDouble(0),
                        "EMSC"
                ));
            }
        } catch (Exception e) {
            CommonUtils.logError("EMSC Fetch Error: ", e.getMessage(), TAG);
        }
        return events;
    }

    /**
     * Reads the USGS GeoJSON summary feed 2.5_day and keeps features whose magnitude is at least
     * 2.0; a feature with no mag counts as 0.0 and is skipped.
     */
    public static ArrayList fetchUsgsEvents() {
        final ArrayList events = new ArrayList();
        try {
            final Request request = new Request.Builder()
                    .url("https://earthquake.usgs.gov/earthquakes/feed/v1.0/summary/2.5_day.geojson")
                    .header("User-Agent", "Mozilla/5.0")
                    .build();
            final ResponseBody body = HttpClientFactory.getClient().newCall(request).execute().body();
            if (body == null) throw new Exception("Empty response body");
            final String bodyString = body.string();
            if (bodyString == null) throw new Exception("Empty response body");
            // Unlike the EMSC path, a root without features throws here, so the failure is logged
            // and an empty list returned.
            final JSONArray features = new JSONObject(bodyString).getJSONArray("features");
            for (int i = 0; i < features.length(); i++) {
                final JSONObject feature = features.getJSONObject(i);
                final JSONObject properties = feature.getJSONObject("properties");
                // Example: mag 1.9 is skipped and 2.0 is kept.
                if (!(properties.optDouble("mag", 0.0) < 2.0)) {
                    // Coordinates are longitude, latitude, depth; time is already epoch
                    // milliseconds and bypasses parseDate. A missing id, time, mag or place throws
                    // and stops the loop, keeping the features added before it.
                    final JSONArray coords = feature.getJSONObject("geometry").getJSONArray("coordinates");
                    events.add(new EarthquakeItem(
                            "usgs_" + feature.getString("id"),
                            properties.getLong("time"),
                            coords.getDouble(2),
                            properties.getDouble("mag"),
                            Objects.requireNonNull(properties.getString("place")),
                            Objects.requireNonNull(properties.optString("magType", "MW")),
                            coords.getDouble(1),
                            coords.getDouble(0),
                            "USGS"
                    ));
                }
            }
        } catch (Exception e) {
            CommonUtils.logError("USGS Fetch Error: ", e.getMessage(), TAG);
        }
        return events;
    }

    /**
     * Parses UTC ISO timestamps ending in a literal Z, with any number of fraction digits or none.
     * Fraction digits are read as a fraction of a second, to millisecond precision.
     * Never returns null: input that cannot be parsed becomes the current time.
     */
    public static Date parseDate(final String dateStr) {
        // Tried in order; after normalizeFraction any fraction has exactly three digits, so the
        // first pattern serves those inputs and the last serves ones with no fraction.
        final String[] formats = {
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.S'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
        };
        final String normalized = normalizeFraction(dateStr);
        for (final String format : formats) {
            try {
                // A new formatter for each attempt means no SimpleDateFormat, which is not
                // thread-safe, is shared between callers.
                final SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
                // The trailing Z is matched only as a literal, so UTC must be set explicitly or
                // the local zone would apply.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                final Date parsed = sdf.parse(normalized);
                if (parsed != null) return parsed;
            } catch (Exception ignored) {}
        }
        try {
            // Last attempt: drop any fraction from the original string and parse whole seconds; if
            // this fails too, the current time is returned.
            final String cleanStr = Pattern.compile("\\.[0-9]+Z$").matcher(dateStr).replaceAll("Z");
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date d = sdf.parse(cleanStr);
            return d != null ? d : new Date();
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * Pads or cuts the fraction digits before the final Z to exactly three, so they read as
     * milliseconds: .5Z becomes .500Z and .123456Z becomes .123Z. Null stays null, and strings
     * without such a fraction are returned unchanged.
     */
    private static String normalizeFraction(final String dateStr) {
        if (dateStr == null) return null;
        final Matcher m = Pattern.compile("\\.([0-9]+)Z$").matcher(dateStr);
        if (!m.find()) return dateStr;
        // Appending two zeros first guarantees at least three characters for substring, even for a
        // one-digit fraction.
        final String digits = (m.group(1) + "00").substring(0, 3);
        return dateStr.substring(0, m.start()) + "." + digits + "Z";
    }
}
