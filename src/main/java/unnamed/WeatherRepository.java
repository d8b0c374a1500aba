/*
 * Fetches and formats weather data. Requests go to a four-thread pool as task objects, while
 * static helpers make blocking HTTP GETs, parse JSON, and turn provider codes (numbers, letter
 * codes, flight categories, free text) into shared icon names such as "01d" and into localized
 * string resources. requestWeather reads the preferred provider from the "solnezo_prefs"
 * preferences. It answers from cachedWeather when that is fresh and matches both city and
 * provider, and otherwise queues a WeatherFetchTask. saveWeatherCache writes a per-provider
 * status, a check time, and the last good temperature and icon to the same preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.solnezo.launcher.R;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class WeatherRepository {
    /**
     * Last weather result held in memory; within this class it is only read or cleared, and
     * requestWeather compares it together with lastFetchTime, a millisecond timestamp.
     */
    public WeatherData cachedWeather;
    public long lastFetchTime;
    /**
     * Each endpoint string is resolved once per instance from its key.
     */
    public final String endpointOne = ScreenSnapshotStore.resolve(ScreenSnapshotStore.ENDPOINT_ONE_KEY);
    public final String endpointTwo = ScreenSnapshotStore.resolve(ScreenSnapshotStore.ENDPOINT_TWO_KEY);
    public final String endpointThree = ScreenSnapshotStore.resolve(ScreenSnapshotStore.ENDPOINT_THREE_KEY);
    public final String endpointFour = ScreenSnapshotStore.resolve(ScreenSnapshotStore.ENDPOINT_FOUR_KEY);
    /**
     * All background work shares these four threads; when more than four tasks are pending, the
     * extra ones wait in the queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Strong wind replaces the icon unless a thunderstorm icon is already shown
    public static String adjustIconForWind(String str, Double d2) {
        // With d2 = 45.0 and "01d" the result is "11w"; 40.0 or a null wind keeps "01d". "11t" and
        // "11s" are kept at any speed.
        return (d2 == null || d2.doubleValue() <= 40.0d || str.equals("11t") || str.equals("11s")) ? str : "11w";
    }

    /**
     * Runs synchronously on the calling thread and must not be called from the main thread. Each
     * header key and value is cast to String, so other types throw ClassCastException.
     */
    public static String httpGet(String url, Map headers) {
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (headers != null) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    builder.addHeader((String) entry.getKey(), (String) entry.getValue());
                }
            }
            // The response status is not examined here; any non-null body is returned as text.
            ResponseBody body = HttpClientFactory.getClient().newCall(builder.build()).execute().body();
            if (body != null) {
                String text = body.string();
                if (text != null) {
                    return text;
                }
            }
            throw new Exception("Empty response body");
        } catch (Throwable thrown) {
            // Every failure, including checked exceptions from the network call, is rethrown
            // unchanged without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends a single User-Agent header and returns the parsed object.
     */
    public static final JSONObject fetchJson(String url) {
        try {
            Map headers = Collections.singletonMap("User-Agent", "Mozilla/5.0");
            String text = httpGet(url, headers);
            return new JSONObject(text);
        } catch (Exception e) {
            // Network errors, empty bodies and malformed JSON all end up as null, so callers must
            // check the result. Errors that are not Exceptions still propagate.
            return null;
        }
    }

    public static void fetchInBackground(WeatherRepository weatherRepository, Context context, ErrorListener errorListener) {
        // Returns at once; the IpWeatherTask runs later on one of the pool's threads.
        weatherRepository.executor.execute(new IpWeatherTask(weatherRepository, context, errorListener));
    }

    public static Map getMgmHeaders() {
        // Sends headers that mimic a desktop browser, including Referer and Origin set to the
        // service's own site.
        return MapsKt.mapOf(new Pair("User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"),
                new Pair("Referer", "https://www.mgm.gov.tr/"), new Pair("Origin", "https://www.mgm.gov.tr"),
                new Pair("Accept", "application/json, text/plain, */*"));
    }

    public static String getWindDirection(Double d2) {
        // Returns null when the heading is null. Otherwise one of eight compass names, in Turkish
        // when the default locale language is "tr".
        if (d2 == null) {
            return null;
        }
        // Shifting the heading by 22.5 centres each 45-degree sector on its compass point. For
        // example, 350 becomes 12.5 and reads North, and 30 becomes 52.5 and reads North East.
        double sector = (d2 + 22.5) % 360.0;
        boolean turkish = CollectionUtils.areEqual(Locale.getDefault().getLanguage(), "tr");
        if (sector < 45.0) {
            return turkish ? "Kuzey" : "North";
        }
        if (sector < 90.0) {
            return turkish ? "Kuzey Do\u011fu" : "North East";
        }
        if (sector < 135.0) {
            return turkish ? "Do\u011fu" : "East";
        }
        if (sector < 180.0) {
            return turkish ? "G\u00fcney Do\u011fu" : "South East";
        }
        if (sector < 225.0) {
            return turkish ? "G\u00fcney" : "South";
        }
        if (sector < 270.0) {
            return turkish ? "G\u00fcney Bat\u0131" : "South West";
        }
        if (sector < 315.0) {
            return turkish ? "Bat\u0131" : "West";
        }
        return turkish ? "Kuzey Bat\u0131" : "North West";
    }

    public static String getFlightCategoryIcon(String str) {
        // str must be non-null. Uppercasing with Locale.ROOT means "ifr" matches the same way as
        // "IFR".
        String upperCase = str.toUpperCase(Locale.ROOT);
        // Each hash case checks the exact string with equals, so a different string with the same
        // hash returns "01d". VFR and any unknown category also give "01d".
        switch (upperCase.hashCode()) {
            case 72405:
                if (!upperCase.equals("IFR")) {
                    return "01d";
                }
                return "03d";
            case 2336521:
                if (!upperCase.equals("LIFR")) {
                    return "01d";
                }
                return "04d";
            case 2378805:
                if (!upperCase.equals("MVFR")) {
                    return "01d";
                }
                return "02d";
            case 84898:
                upperCase.equals("VFR");
                return "01d";
            default:
                return "01d";
        }
    }

    public static String getConditionIcon(String str) {
        // The checks run in order, so "partlycloudy" must come before "cloudy", which it contains.
        // For example, "partlycloudy_night" gives "03n", while plain "cloudy" always gives "04d"
        // whether or not "day" appears.
        return StringUtils.contains(str, "clearsky", false) ? !StringUtils.contains(str, "day", false) ? "01n" : "01d" : StringUtils.contains(str, "fair", false) ? StringUtils.contains(str, "day", false) ? "02d" : "02n" : StringUtils.contains(str, "partlycloudy", false) ? StringUtils.contains(str, "day", false) ? "03d" : "03n" : StringUtils.contains(str, "cloudy", false) ? "04d" : StringUtils.contains(str, "rain", false) ? "09d" : StringUtils.contains(str, "snow", false) ? "13d" : StringUtils.contains(str, "thunder", false) ? "11t" : StringUtils.contains(str, "fog", false) ? "50d" : "01d";
    }

    public static int getAviationStringRes(String str) {
        // Letter codes are uppercased with Locale.ROOT, so "ab" is treated the same as "AB". A
        // code not listed gives weather_unknown. str must be non-null.
        String upperCase = str.toUpperCase(Locale.ROOT);
        switch (upperCase) {
            case "A":
                return R.string.weather_clear;
            case "B":
                return R.string.weather_cloudy;
            case "K":
                return R.string.weather_snowy;
            case "P":
                return R.string.weather_foggy;
            case "S":
                return R.string.weather_foggy;
            case "Y":
                return R.string.weather_rainy;
            case "AB":
                return R.string.weather_few_clouds;
            case "CB":
                return R.string.weather_mostly_cloudy;
            case "KY":
                return R.string.weather_snowy;
            case "PB":
                return R.string.weather_partly_cloudy;
            case "SY":
                return R.string.weather_rainy;
            case "GKY":
                return R.string.weather_thunderstorm;
            case "GSY":
                return R.string.weather_thunderstorm_rain;
            case "YKY":
                return R.string.weather_snowy;
            default:
                return R.string.weather_unknown;
        }
    }

    public static String getMgmIcon(String str) {
        // Uses the same letter codes as getAviationStringRes, returning icon names instead. "A"
        // has no case of its own and shares the "01d" default with unknown codes.
        String upperCase = str.toUpperCase(Locale.ROOT);
        switch (upperCase) {
            case "B":
            case "CB":
                return "04d";
            case "K":
            case "KY":
            case "YKY":
                return "13d";
            case "P":
            case "S":
                return "50d";
            case "Y":
            case "SY":
                return "09d";
            case "AB":
                return "02d";
            case "PB":
                return "03d";
            case "GKY":
            case "GSY":
                return "11t";
            default:
                return "01d";
        }
    }

    public static int getWmoStringRes(int i) {
        // The nested switches act as one flat table, because a value not matched at one level
        // falls through to the next level's default.
        switch (i) {
            case 0:
                return R.string.weather_clear;
            case 1:
                return R.string.weather_few_clouds;
            case 2:
                return R.string.weather_partly_cloudy;
            case 3:
                return R.string.weather_cloudy;
            default:
                switch (i) {
                    case 45:
                    case 48:
                        return R.string.weather_foggy;
                    case 51:
                    case 53:
                    case 55:
                        return R.string.weather_drizzle;
                    default:
                        switch (i) {
                            case 61:
                            case 63:
                            case 65:
                                return R.string.weather_rainy;
                            // Codes 66 and 67 have no mapping of their own. For example, 66 skips
                            // every later case and reaches the innermost default, which gives
                            // weather_unknown.
                            case 66:
                            case 67:
                            default:
                                switch (i) {
                                    case 71:
                                    case 73:
                                    case 75:
                                    case 77:
                                        return R.string.weather_snowy;
                                    default:
                                        switch (i) {
                                            case 80:
                                            case 81:
                                            case 82:
                                                return R.string.weather_rainy;
                                            case 83:
                                            case 84:
                                                return R.string.weather_unknown;
                                            case 85:
                                            case 86:
                                                return R.string.weather_snowy;
                                            default:
                                                switch (i) {
                                                    case 95:
                                                        return R.string.weather_stormy;
                                                    case 96:
                                                    case 99:
                                                        return R.string.weather_thunderstorm;
                                                    case 97:
                                                    case 98:
                                                    default:
                                                        return R.string.weather_unknown;
                                                }
                                        }
                                }
                        }
                }
        }
    }

    public static String getWmoWmoIcon(int i) {
        // Drizzle (51-55) and rain share "09d". Code 95 gives "11s" while 96 and 99 give "11t",
        // and adjustIconForWind keeps both of these through strong wind.
        switch (i) {
            case 0:
                return "01d";
            case 1:
                return "02d";
            case 2:
                return "03d";
            case 3:
                return "04d";
            case 45:
            case 48:
                return "50d";
            case 51:
            case 53:
            case 55:
            case 61:
            case 63:
            case 65:
                return "09d";
            case 71:
            case 73:
            case 75:
            case 77:
                return "13d";
            case 80:
            case 81:
            case 82:
                return "09d";
            case 85:
            case 86:
                return "13d";
            case 95:
                return "11s";
            case 96:
            case 99:
                return "11t";
            default:
                return "01d";
        }
    }

    public static String getTomorrowIcon(int i) {
        // Codes not listed below, such as 1100, fall through to "01d".
        if (i == 1000) {
            return "01d";
        }
        if (i == 1001) {
            return "04d";
        }
        if (i == 2000 || i == 2100) {
            return "50d";
        }
        if (i == 8000) {
            return "11t";
        }
        if (i == 4000 || i == 4001 || i == 4200 || i == 4201) {
            return "09d";
        }
        if (i == 5000 || i == 5001 || i == 5100 || i == 5101) {
            return "13d";
        }
        if (i == 1101) {
            return "02d";
        }
        if (i == 1102) {
            return "03d";
        }
        return "01d";
    }

    // Replaces Turkish letters with their ASCII counterparts
    public static String removeTurkishAccents(String str) {
        // The replacements are applied from the innermost call outward, twelve in all, so
        // "Şanlıurfa" becomes "Sanliurfa".
        return StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(
                StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(
                StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(
                str, "\u0130", "I"), "\u0131", "i"), "\u011e", "G"), "\u011f", "g"), "\u00dc", "U"), "\u00fc", "u"),
                "\u015e", "S"), "\u015f", "s"), "\u00d6", "O"), "\u00f6", "o"), "\u00c7", "C"), "\u00e7", "c");
    }

    public static String getWeatherLocalized(Context context, String str) {
        // A null condition gives the unknown string rather than throwing.
        if (str == null) {
            return context.getString(R.string.weather_unknown);
        }
        String upperCase = str.toUpperCase(Locale.ROOT);
        // The flight categories must match exactly. After them, the free-text checks look for
        // substrings in a fixed order.
        if (CollectionUtils.areEqual(upperCase, "VFR")) {
            return context.getString(R.string.weather_vfr);
        }
        if (CollectionUtils.areEqual(upperCase, "MVFR")) {
            return context.getString(R.string.weather_mvfr);
        }
        if (CollectionUtils.areEqual(upperCase, "IFR")) {
            return context.getString(R.string.weather_ifr);
        }
        if (CollectionUtils.areEqual(upperCase, "LIFR")) {
            return context.getString(R.string.weather_lifr);
        }
        if (StringUtils.contains(upperCase, "CLEAR", false)) {
            return context.getString(R.string.weather_clear);
        }
        // Because CLOUDY is tested before RAIN, "CLOUDY RAIN" is shown as cloudy.
        if (StringUtils.contains(upperCase, "CLOUDY", false)) {
            return context.getString(R.string.weather_cloudy);
        }
        if (StringUtils.contains(upperCase, "RAIN", false)) {
            return context.getString(R.string.weather_rainy);
        }
        if (StringUtils.contains(upperCase, "SNOW", false)) {
            return context.getString(R.string.weather_snowy);
        }
        if (StringUtils.contains(upperCase, "STORM", false)) {
            return context.getString(R.string.weather_stormy);
        }
        // Text that matches none of the keywords is returned in its original case and is not
        // translated.
        if (!StringUtils.contains(upperCase, "FOG", false) && !StringUtils.contains(upperCase, "MIST", false)) {
            return str;
        }
        return context.getString(R.string.weather_foggy);
    }

    public static String normalizeCity(String str) {
        // Keys are ASCII lowercase, and the values are the display spellings with Turkish letters.
        Map map = MapsKt.mapOf(new Pair[]{
                new Pair("istanbul", "\u0130stanbul"),
                new Pair("izmir", "\u0130zmir"),
                new Pair("ankara", "Ankara"),
                new Pair("antalya", "Antalya"),
                new Pair("bursa", "Bursa"),
                new Pair("adana", "Adana"),
                new Pair("konya", "Konya"),
                new Pair("gaziantep", "Gaziantep"),
                new Pair("sanliurfa", "\u015eanl\u0131urfa"),
                new Pair("kocaeli", "Kocaeli"),
                new Pair("mersin", "Mersin"),
                new Pair("diyarbakir", "Diyarbak\u0131r"),
                new Pair("hatay", "Hatay"),
                new Pair("manisa", "Manisa"),
                new Pair("kayseri", "Kayseri"),
                new Pair("samsun", "Samsun"),
                new Pair("balikesir", "Bal\u0131kesir"),
                new Pair("kahramanmaras", "Kahramanmara\u015f"),
                new Pair("van", "Van"),
                new Pair("aydin", "Ayd\u0131n"),
                new Pair("denizli", "Denizli"),
                new Pair("tekirdag", "Tekirda\u011f"),
                new Pair("sakarya", "Sakarya"),
                new Pair("mugla", "Mu\u011fla")});
        // Only the part before the first comma is used
        String lowered = StringUtils.trim((String) ListUtils.first(StringUtils.split(str, new String[]{","}, 0, 6))).toString()
                .toLowerCase(new Locale("tr", "TR"));
        String normalized = StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(
                StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(
                lowered, "i", "i"), "\u0131", "\u0131"), "\u015f", "\u015f"), "\u011f", "\u011f"), "\u00fc", "\u00fc"),
                "\u00f6", "\u00f6"), "\u00e7", "\u00e7");
        // The Turkish-locale lowercasing turns "I" into "ı", so the text is folded back to ASCII
        // before the lookup. For example, "ISTANBUL, TR" lowercases to "ıstanbul", folds to
        // "istanbul", and returns "İstanbul".
        String asciiMatch = (String) map.get(StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(
                StringUtilsKt.replaceString(StringUtilsKt.replaceString(StringUtilsKt.replaceString(normalized, "\u0131", "i"),
                "\u011f", "g"), "\u00fc", "u"), "\u015f", "s"), "\u00f6", "o"), "\u00e7", "c"));
        if (asciiMatch == null) {
            // If the folded key is not found, the lookup is tried again with the unfolded text.
            String directMatch = (String) map.get(normalized);
            if (directMatch == null) {
                // The fallback goes back to the original text before the first comma, trimmed,
                // with its case intact.
                String name = StringUtils.trim((String) ListUtils.first(StringUtils.split(str, new String[]{","}, 0, 6))).toString();
                if (name.length() > 0) {
                    // Only the first character is uppercased, using Locale.ROOT. For example,
                    // "izmit" becomes "Izmit" and "IZMIT" stays "IZMIT". An empty name is returned
                    // as is.
                    String firstLetter = String.valueOf(name.charAt(0)).toUpperCase(Locale.ROOT);
                    name = firstLetter + name.substring(1);
                }
                return name;
            }
            return directMatch;
        }
        return asciiMatch;
    }

    public static void saveWeatherCache(Context context, WeatherProvider weatherSource, boolean z, Integer num, String str) {
        // Mode 0 is the private mode. All keys carry the provider id as a suffix, so each provider
        // keeps its own entries.
        SharedPreferences.Editor editor = context.getSharedPreferences("solnezo_prefs", 0).edit();
        String id = weatherSource.id;
        // The status and the check time are written on every call, successful or not.
        SharedPreferences.Editor statusEditor = editor.putBoolean("weather_status_".concat(id), z)
                .putLong("weather_last_check_".concat(id), System.currentTimeMillis());
        // Temperature and icon are written only for a success where both values are present, so a
        // failed check leaves the last good values in place.
        if (z && num != null && str != null) {
            statusEditor.putInt("weather_temp_".concat(id), num);
            statusEditor.putString("weather_icon_".concat(id), str);
        }
        // apply writes to disk asynchronously, but the in-memory preferences change at once.
        statusEditor.apply();
    }

    public final void loadWeather(Context context, String str, ResultCallback3 resultCallback3) {
        // Returns right away and never consults cachedWeather; the task runs on the pool.
        WeatherTask task = new WeatherTask(str, this, context, resultCallback3, (byte) 3);
        this.executor.execute(task);
    }

    public final void requestWeather(Context context, String str, boolean z, ResultCallback3 resultCallback3) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("solnezo_prefs", 0);
        // An absent preference, or one stored as null, falls back to "auto".
        String string = sharedPreferences.getString("preferred_weather_provider", "auto");
        if (string == null) {
            string = "auto";
        }
        if (z) {
            // A forced refresh also drops the in-memory result, so a later call without force
            // cannot reuse it.
            this.cachedWeather = null;
        }
        // Cached data is reused for 15 minutes if city and provider still match
        if (!z && this.cachedWeather != null && System.currentTimeMillis() - this.lastFetchTime < 900000L) {
            WeatherData cached = this.cachedWeather;
            // A null city never matches, because equalsIgnoreCase(null) is false.
            boolean z3 = cached != null && cached.city != null && cached.city.equalsIgnoreCase(str);
            boolean b;
            if (CollectionUtils.areEqual(string, "auto")) {
                // "auto" accepts a cached result from any provider. Each named preference accepts
                // only the matching provider label on the cached data.
                b = true;
            } else if (CollectionUtils.areEqual(string, "mgm")) {
                b = CollectionUtils.areEqual(cached != null ? cached.provider : null, "MGM (Meteoroloji)");
            } else if (CollectionUtils.areEqual(string, "metno")) {
                b = CollectionUtils.areEqual(cached != null ? cached.provider : null, "MET Norway");
            } else if (CollectionUtils.areEqual(string, "openweather")) {
                b = CollectionUtils.areEqual(cached != null ? cached.provider : null, "OpenWeatherMap");
            } else if (CollectionUtils.areEqual(string, "avwx")) {
                b = CollectionUtils.areEqual(cached != null ? cached.provider : null, "AVWX (METAR)");
            } else if (CollectionUtils.areEqual(string, "tomorrow")) {
                b = CollectionUtils.areEqual(cached != null ? cached.provider : null, "Tomorrow.io");
            } else if (CollectionUtils.areEqual(string, "weatherbit")) {
                b = CollectionUtils.areEqual(cached != null ? cached.provider : null, "Weatherbit");
            } else if (CollectionUtils.areEqual(string, "openmeteo")) {
                b = CollectionUtils.areEqual(cached != null ? cached.provider : null, "Open-Meteo");
            } else {
                // An unrecognized preference value never matches the cache, so every call fetches
                // again.
                b = false;
            }
            if (z3 && b) {
                // On a cache hit the callback runs synchronously, on the caller's thread, before
                // requestWeather returns.
                resultCallback3.onEvent(this.cachedWeather);
                return;
            }
        }
        // Reached on a forced refresh, an expired cache, or a mismatch of city or provider. The
        // preferences object is passed along with the request.
        this.executor.execute(new WeatherFetchTask(string, this, context, str, resultCallback3, sharedPreferences, (byte) 1));
    }

    public final void fetchWeatherCallback(Context context, String str, boolean z, ErrorListener errorListener) {
        // Adapts an ErrorListener into a ResultCallback3 and follows the same cache rules as
        // requestWeather.
        requestWeather(context, str, z, new WeatherResultCallback(this, errorListener, context, str));
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so at run time the original throwable propagates. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)", so the compiler
        // sees the path end there.
        throw (T) thrown;
    }
}
