/*
 * Fetches current conditions and forecasts for one location from one of several weather services,
 * chosen by a provider byte, and converts each service's JSON into the same WeatherData shape.
 * That shape holds current values, at most eight hourly entries and at most five daily entries.
 * The location string is treated as "lat,lon" when it contains a comma and a digit, and as a place
 * name otherwise. Most paths resolve the place to coordinates, update the sun times, and then
 * request forecasts. On success the shared WeatherRepository gets the result as its cached weather
 * and fetch time, and the result is posted through the repository's handler; on any exception an
 * error poster goes through the same handler instead. Some paths also record a short cache entry
 * with saveWeatherCache.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.solnezo.launcher.R;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntRange;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single-use Runnable: run reads the provider byte once and performs exactly one fetch, then
 * ends after posting either a result or an error to the listener.
 */
public final class WeatherTask implements Runnable {
    /**
     * Selects the service in run: 0 Weatherbit, 1 MGM, 2 Tomorrow.io, 3 Open-Meteo, 4
     * OpenWeatherMap, 5 AVWX, and every other value MET Norway.
     */
    public final byte provider;
    /**
     * Either a place name or a "lat,lon" pair; every fetch tells these apart by looking for a
     * comma together with at least one digit.
     */
    public final String location;
    /**
     * Shared owner of the handler, the API keys (endpointOne to endpointFour) and the
     * cachedWeather/lastFetchTime fields that each successful fetch overwrites.
     */
    public final WeatherRepository weatherService;
    public final Context context;
    /**
     * Receives exactly one outcome per run, always through posters run on the repository handler
     * rather than on the calling thread.
     */
    public final ResultCallback3 listener;

    public WeatherTask(String location, WeatherRepository weatherService, Context context, ResultCallback3 listener, byte provider) {
        this.provider = provider;
        this.location = location;
        this.weatherService = weatherService;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Weatherbit path: makes up to two requests for current conditions, one for hourly and one for
     * daily data. Only a failure of the current request aborts the fetch; a missing hourly or
     * daily response just leaves that list empty.
     */
    private final void fetchWeatherbit() {
        WeatherProvider source = WeatherProvider.WEATHERBIT;
        String location = this.location;
        WeatherRepository service = this.weatherService;
        Handler handler = service.mainHandler;
        Context context = this.context;
        ResultCallback3 listener = this.listener;
        try {
            // A location with a comma and a digit is taken as "lat,lon"
            String query = null;
            // A digit is required as well as the comma, so a name such as "Paris, FR" still goes
            // to the city= branch. When the coordinate branch applies, only the first two comma
            // parts are used and each is trimmed, so "41.0, 29.0" becomes lat=41.0&lon=29.0.
            if (StringUtils.contains(location, ",", false)) {
                for (int index = 0; index < location.length(); index++) {
                    if (Character.isDigit(location.charAt(index))) {
                        List<?> parts = StringUtils.split(location, new String[]{","}, 0, 6);
                        query = "lat=" + StringUtils.trim((String) parts.get(0)).toString() + "&lon="
                                + StringUtils.trim((String) parts.get(1)).toString();
                        break;
                    }
                }
            }
            // query is still null here for names and for comma-free input; URL encoding keeps
            // spaces and non-ASCII letters intact in the query string.
            if (query == null) {
                query = "city=" + URLEncoder.encode(location, "UTF-8");
            }
            String key = service.endpointThree;
            // The first attempt asks for descriptions in the device language; fetchJson signals
            // failure by returning null, which drives the retry below.
            JSONObject currentResponse = WeatherRepository.fetchJson("https://api.weatherbit.io/v2.0/current?" + query
                    + "&key=" + key + "&lang=" + HexUtils.languageCode(context));
            // The retry drops the lang parameter and keeps the same query and key.
            if (currentResponse == null) {
                currentResponse = WeatherRepository.fetchJson("https://api.weatherbit.io/v2.0/current?" + query + "&key=" + key);
            }
            // If both attempts return null, the thrown exception reaches the catch at the end,
            // which records a failed cache entry and posts the error.
            if (currentResponse == null) {
                throw new Exception("Current weather failed (Check API Key/Quota)");
            }
            // The current conditions are the first element of "data"; a missing array or an empty
            // one throws and fails the whole fetch.
            JSONObject current = currentResponse.getJSONArray("data").getJSONObject(0);
            // Hourly data is optional: a null response is skipped and the list stays empty.
            JSONObject hourlyResponse = WeatherRepository.fetchJson("https://api.weatherbit.io/v2.0/forecast/hourly?" + query
                    + "&key=" + key + "&hours=24");
            ArrayList<HourlyForecast> hourly = new ArrayList<>();
            if (hourlyResponse != null) {
                JSONArray data = hourlyResponse.optJSONArray("data");
                if (data != null) {
                    int count = Math.min(data.length(), 24);
                    for (int index = 0; index < count; index++) {
                        // Every third index within the first 24 is kept, so indices 0, 3, ..., 21
                        // give at most eight entries.
                        if (index % 3 == 0) {
                            JSONObject item = data.getJSONObject(index);
                            String timestamp = item.optString("timestamp_local", "");
                            // After a ten-character date and a separator, characters 11 to 15 of
                            // the local timestamp hold HH:mm; anything shorter shows "--:--".
                            String time = timestamp.length() >= 16 ? timestamp.substring(11, 16) : "--:--";
                            // The cast truncates toward zero, so 21.8 becomes 21 and -3.7 becomes
                            // -3.
                            int temperature = (int) item.optDouble("temp", 0.0);
                            JSONObject weather = item.optJSONObject("weather");
                            // "01d" is the icon used when the entry has no weather object or no
                            // icon field.
                            String icon = weather != null ? weather.optString("icon", "01d") : "01d";
                            hourly.add(new HourlyForecast(time, temperature, icon));
                        }
                    }
                }
            }
            // Seven days are requested, but the loop below keeps at most five.
            JSONObject dailyResponse = WeatherRepository.fetchJson("https://api.weatherbit.io/v2.0/forecast/daily?" + query
                    + "&key=" + key + "&days=7");
            ArrayList<DailyForecast> daily = new ArrayList<>();
            if (dailyResponse != null) {
                JSONArray data = dailyResponse.optJSONArray("data");
                if (data != null) {
                    // The formatters are built once per fetch, outside the loop, and reused for
                    // every day.
                    DateFormat dayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                    DateFormat dayDateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());
                    // Parsing uses Locale.US so the numeric date parses the same on any device;
                    // the two display formats above use the device locale.
                    DateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    int count = Math.min(data.length(), 5);
                    for (int index = 0; index < count; index++) {
                        JSONObject item = data.getJSONObject(index);
                        Date date = null;
                        try {
                            // An unparseable or empty datetime leaves date null, so that day shows
                            // "--" for both name and date instead of failing the fetch.
                            date = parseFormat.parse(item.optString("datetime", ""));
                        } catch (Exception ignored) {
                        }
                        String dayName;
                        if (date != null) {
                            dayName = dayNameFormat.format(date);
                            if (dayName.length() > 0) {
                                // Only the first letter is upper-cased, with Locale.ROOT so the
                                // result does not depend on the device locale.
                                dayName = String.valueOf(dayName.charAt(0)).toUpperCase(Locale.ROOT) + dayName.substring(1);
                            }
                        } else {
                            dayName = "--";
                        }
                        String dayDate = date != null ? dayDateFormat.format(date) : "--";
                        JSONObject weather = item.optJSONObject("weather");
                        String icon = weather != null ? weather.optString("icon", "01d") : "01d";
                        int maxTemperature = (int) item.optDouble("max_temp", 0.0);
                        int minTemperature = (int) item.optDouble("min_temp", 0.0);
                        daily.add(new DailyForecast(dayName, maxTemperature, dayDate, icon, minTemperature));
                    }
                }
            }
            // Fahrenheit is derived from the already truncated Celsius value: 20.9 becomes 20, and
            // 1.8 * 20 + 32 gives 68.
            int temperature = (int) current.optDouble("temp", 0.0);
            JSONObject weather = current.optJSONObject("weather");
            double temperatureValue = temperature;
            int fahrenheit = (int) (1.8 * temperatureValue + 32.0);
            String icon = weather != null ? weather.optString("icon", "01d") : "01d";
            String city = current.optString("city_name", location);
            // With no weather object, description is null rather than empty.
            String description = weather != null ? weather.optString("description", "") : null;
            // optInt yields 0 when "rh" is absent, so missing humidity shows up as 0, not null.
            Integer humidity = current.optInt("rh");
            int pressureValue = current.optInt("pres");
            // A pressure of 0, whether absent or reported, becomes null.
            Integer pressure = pressureValue == 0 ? null : Integer.valueOf(pressureValue);
            // optDouble with a NaN default turns a missing field into NaN, and the NaN check turns
            // that into null; uv, wind_dir and vis use the same pattern.
            double windValue = current.optDouble("wind_spd", Double.NaN);
            Double windSpeed = Double.isNaN(windValue) ? null : Double.valueOf(windValue);
            // When "app_temp" is absent, feels-like falls back to the truncated current
            // temperature.
            Integer feelsLike = (int) current.optDouble("app_temp", temperatureValue);
            double uvValue = current.optDouble("uv", Double.NaN);
            Double uvIndex = Double.isNaN(uvValue) ? null : Double.valueOf(uvValue);
            double windDirectionValue = current.optDouble("wind_dir", Double.NaN);
            String windDirection = WeatherRepository.getWindDirection(
                    Double.isNaN(windDirectionValue) ? null : Double.valueOf(windDirectionValue));
            Integer precipitation = current.optInt("precip");
            double visibilityValue = current.optDouble("vis", Double.NaN);
            Double visibility = Double.isNaN(visibilityValue) ? null : Double.valueOf(visibilityValue);
            WeatherData weatherData = new WeatherData(temperature, fahrenheit, icon, city, description, humidity, pressure,
                    windSpeed, feelsLike, uvIndex, windDirection, precipitation, visibility, "Weatherbit", hourly, daily);
            // The repository cache and its timestamp are written before the result is posted, on
            // the thread running this task.
            service.cachedWeather = weatherData;
            service.lastFetchTime = System.currentTimeMillis();
            // The result poster carries the tag byte 3 for this path.
            handler.post(new WeatherResultPoster(listener, weatherData, (byte) 3));
            // A success entry for Weatherbit keeps only the temperature and the icon.
            WeatherRepository.saveWeatherCache(context, source, true, temperature, icon);
        } catch (Exception e) {
            Log.e("Weatherbit", "Final Fail: " + e.getMessage());
            // A failure entry with null temperature and icon is written before the error is
            // posted.
            WeatherRepository.saveWeatherCache(context, source, false, null, null);
            handler.post(new WeatherErrorPoster(listener, e, (byte) 3));
        }
    }

    /**
     * MGM path: resolves the place to a province name, picks the first MGM station for it, and
     * reads the current observation plus the hourly and daily forecasts. Open-Meteo values fill
     * any current fields the station lacks. This path writes no saveWeatherCache entry.
     */
    private final void fetchMgm() {
        String location = this.location;
        WeatherRepository service = this.weatherService;
        Handler handler = service.mainHandler;
        Context context = this.context;
        ResultCallback3 listener = this.listener;
        try {
            // These starting coordinates are used only if the location is not a coordinate pair
            // and the station omits its own latitude or longitude.
            double latitude = 41.0082;
            double longitude = 28.9784;
            if (StringUtils.contains(location, ",", false)) {
                for (int index = 0; index < location.length(); index++) {
                    if (Character.isDigit(location.charAt(index))) {
                        List<?> parts = StringUtils.split(location, new String[]{","}, 0, 6);
                        latitude = Double.parseDouble(StringUtils.trim((String) parts.get(0)).toString());
                        longitude = Double.parseDouble(StringUtils.trim((String) parts.get(1)).toString());
                        // For coordinates, the reverse geocode, requested with Turkish locality
                        // names, supplies the city name; a failure here is not caught locally and
                        // ends the whole fetch.
                        String geocodeBody = WeatherRepository.httpGet(
                                "https://api.bigdatacloud.net/data/reverse-geocode-client?latitude=" + latitude
                                        + "&longitude=" + longitude + "&localityLanguage=tr", null);
                        JSONObject geocode = new JSONObject(geocodeBody);
                        // optString returns an empty string for a missing key, which is why the
                        // blank check falls back to principalSubdivision.
                        location = geocode.optString("city");
                        if (StringUtils.isBlank(location)) {
                            location = geocode.optString("principalSubdivision");
                        }
                        break;
                    }
                }
            }
            String city = WeatherRepository.normalizeCity(location);
            String province = WeatherRepository.removeTurkishAccents(city).toUpperCase(Locale.US);
            String stationsBody = WeatherRepository.httpGet("https://servis.mgm.gov.tr/web/merkezler?il="
                    + URLEncoder.encode(province, "UTF-8"), WeatherRepository.getMgmHeaders());
            // The station list for the province must be a JSON array; an empty one is treated as
            // an unknown city.
            JSONArray stations = new JSONArray(stationsBody);
            if (stations.length() == 0) {
                throw new Exception("City not found");
            }
            // Only the first station is used; its merkezId keys every later MGM request.
            JSONObject station = stations.getJSONObject(0);
            String stationId = station.getString("merkezId");
            double stationLatitude = station.optDouble("enlem", latitude);
            double stationLongitude = station.optDouble("boylam", longitude);
            // Sun times follow the station's position, which may differ from the coordinates the
            // user gave.
            SearchHelper.updateSunTimes(stationLatitude, stationLongitude, System.currentTimeMillis());
            String currentBody = WeatherRepository.httpGet("https://servis.mgm.gov.tr/web/sondurumlar?merkezid=" + stationId,
                    WeatherRepository.getMgmHeaders());
            // The current observation is the first element of the sondurumlar array.
            JSONObject current = new JSONArray(currentBody).getJSONObject(0);
            String fallbackUrl = "https://api.open-meteo.com/v1/forecast?latitude=" + stationLatitude + "&longitude="
                    + stationLongitude
                    + "&current=relative_humidity_2m,precipitation,wind_speed_10m,wind_direction_10m,visibility&timezone=auto";
            // Open-Meteo fills in values the station does not report
            JSONObject fallback;
            // Any failure of the Open-Meteo request or parse is swallowed and leaves fallback
            // null; every later use checks for null first.
            try {
                fallback = new JSONObject(WeatherRepository.httpGet(fallbackUrl, null)).optJSONObject("current");
            } catch (Exception ignored) {
                fallback = null;
            }
            // "[]" is both the default and the empty-answer marker, so a failed request and an
            // empty reply both lead to an empty hourly list.
            String hourlyBody = "[]";
            try {
                hourlyBody = WeatherRepository.httpGet("https://servis.mgm.gov.tr/web/tahminler/saatlik?merkezid=" + stationId,
                        WeatherRepository.getMgmHeaders());
            } catch (Exception ignored) {
            }
            // Only the exact text "[]" is treated as empty; any other body is parsed as an array
            // and must be valid JSON.
            JSONArray hourlyArray = !hourlyBody.equals("[]") ? new JSONArray(hourlyBody) : null;
            ArrayList<HourlyForecast> hourly = new ArrayList<>();
            if (hourlyArray != null) {
                long now = System.currentTimeMillis();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                int length = hourlyArray.length();
                // Each element holds its own "tahmin" list; elements without one are skipped, and
                // the outer loop stops once eight entries exist.
                for (int index = 0; index < length; index++) {
                    JSONArray forecasts = hourlyArray.getJSONObject(index).optJSONArray("tahmin");
                    if (forecasts == null) {
                        continue;
                    }
                    int count = forecasts.length();
                    // The size check in the loop condition stops the inner walk at eight entries
                    // too, so the list never exceeds eight.
                    for (int position = 0; position < count && hourly.size() < 8; position++) {
                        JSONObject item = forecasts.getJSONObject(position);
                        String time = item.getString("tarih");
                        Date date = null;
                        try {
                            date = format.parse(time);
                        } catch (Exception ignored) {
                        }
                        // Skip entries older than one hour
                        if (date == null || date.getTime() >= now - 3600000L) {
                            // The parse pattern has the time at characters 11 to 15, so the
                            // substring reduces it to HH:mm.
                            if (time.length() >= 16) {
                                time = time.substring(11, 16);
                            }
                            // getInt and getString throw when a field is missing, which fails the
                            // whole MGM fetch rather than skipping the entry.
                            int temperature = item.getInt("sicaklik");
                            String icon = WeatherRepository.getMgmIcon(item.getString("hadise"));
                            hourly.add(new HourlyForecast(time, temperature, icon));
                        }
                    }
                    if (hourly.size() >= 8) {
                        break;
                    }
                }
            }
            String dailyBody = "[]";
            try {
                dailyBody = WeatherRepository.httpGet("https://servis.mgm.gov.tr/web/tahminler/gunluk?merkezid=" + stationId,
                        WeatherRepository.getMgmHeaders());
            } catch (Exception ignored) {
            }
            // Daily data is one object whose keys carry a day number suffix, for example
            // "enYuksekGun1" to "enYuksekGun5".
            JSONObject dailyObject = !dailyBody.equals("[]") ? new JSONArray(dailyBody).optJSONObject(0) : null;
            ArrayList<DailyForecast> daily = new ArrayList<>();
            if (dailyObject != null) {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                // Days 1 to 5 are read, and days with an empty date are skipped, so at most five
                // entries result.
                for (int day = 1; day < 6; day++) {
                    String dateText = dailyObject.optString("tarihGun" + day, "");
                    if (dateText.length() != 0) {
                        // The trailing Z is matched as a literal, so the time is read in the
                        // device time zone; malformed text throws ParseException and fails the
                        // whole fetch.
                        Date date = format.parse(dateText);
                        if (date != null) {
                            String dayName = new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
                            if (dayName.length() > 0) {
                                dayName = String.valueOf(dayName.charAt(0)).toUpperCase(Locale.ROOT) + dayName.substring(1);
                            }
                            String dayDate = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date);
                            String icon = WeatherRepository.getMgmIcon(dailyObject.getString("hadiseGun" + day));
                            int maxTemperature = dailyObject.getInt("enYuksekGun" + day);
                            int minTemperature = dailyObject.getInt("enDusukGun" + day);
                            daily.add(new DailyForecast(dayName, maxTemperature, dayDate, icon, minTemperature));
                        }
                    }
                }
            }
            int temperature = (int) current.optDouble("sicaklik", 0.0);
            double windValue = current.optDouble("ruzgarHizi", Double.NaN);
            double windDirectionValue = current.optDouble("ruzgarYon", Double.NaN);
            // Speed and direction are replaced together, and only when the station's speed is
            // missing or negative, so the direction always comes from the same source as the
            // speed.
            if ((Double.isNaN(windValue) || windValue < 0.0) && fallback != null) {
                windValue = fallback.optDouble("wind_speed_10m", Double.NaN);
                windDirectionValue = fallback.optDouble("wind_direction_10m", Double.NaN);
            }
            double visibilityValue = current.optDouble("gorus", Double.NaN);
            // Visibility gets the same fallback. In the conversion below, values over 500 are
            // divided by 1000 and smaller ones are kept as they are: 8000 becomes 8.0 and 20 stays
            // 20.0.
            if ((Double.isNaN(visibilityValue) || visibilityValue < 0.0) && fallback != null) {
                visibilityValue = fallback.optDouble("visibility", Double.NaN);
            }
            // Values above 500 are in meters
            Double visibility = Double.isNaN(visibilityValue) ? null
                    : visibilityValue > 500.0 ? Double.valueOf(visibilityValue / 1000.0)
                    : Double.valueOf(visibilityValue);
            // A negative or missing one-hour precipitation value is likewise replaced from
            // Open-Meteo.
            double precipitationValue = current.optDouble("yagis1Saat", Double.NaN);
            if ((Double.isNaN(precipitationValue) || precipitationValue < 0.0) && fallback != null) {
                precipitationValue = fallback.optDouble("precipitation", Double.NaN);
            }
            int fahrenheit = (int) (temperature * 1.8 + 32.0);
            // The MGM condition code, or "A" when it is absent, drives both the icon and the
            // description; the icon may then be changed according to the wind speed.
            String icon = WeatherRepository.adjustIconForWind(WeatherRepository.getMgmIcon(current.optString("hadiseKodu", "A")),
                    Double.isNaN(windValue) ? null : Double.valueOf(windValue));
            String description = context.getString(WeatherRepository.getAviationStringRes(current.optString("hadiseKodu", "A")));
            Integer humidity = current.optInt("nem");
            double pressureValue = current.optDouble("aktuelBasinc", Double.NaN);
            // Pressure is truncated to whole units: 1012.7 becomes 1012.
            Integer pressure = Double.isNaN(pressureValue) ? null : Integer.valueOf((int) pressureValue);
            Double windSpeed = Double.isNaN(windValue) ? null : Double.valueOf(windValue);
            String windDirection = WeatherRepository.getWindDirection(
                    Double.isNaN(windDirectionValue) ? null : Double.valueOf(windDirectionValue));
            // Under 0.1 or NaN gives null; otherwise the value is multiplied by ten, truncated and
            // capped at 100. So 2.35 becomes 23, and 15 becomes 150, which is capped to 100.
            Integer precipitation = !Double.isNaN(precipitationValue) && !(precipitationValue < 0.1)
                    ? Integer.valueOf(Closeables.coerceAtMost((int) (10.0 * precipitationValue), 100)) : null;
            // MGM supplies no feels-like or UV value, so both are passed as null.
            WeatherData weatherData = new WeatherData(temperature, fahrenheit, icon, city, description, humidity, pressure,
                    windSpeed, null, null, windDirection, precipitation, visibility, "MGM (Meteoroloji)", hourly, daily);
            service.cachedWeather = weatherData;
            service.lastFetchTime = System.currentTimeMillis();
            // Tag byte 6 marks results from this path.
            handler.post(new WeatherResultPoster(listener, weatherData, (byte) 6));
        } catch (Exception e) {
            // Failures are logged and posted, but no failure cache entry is written on this path.
            Log.e("Weather", "MGM Error: " + e.getMessage());
            handler.post(new WeatherErrorPoster(listener, e, (byte) 6));
        }
    }

    /**
     * Tomorrow.io path: one forecast request supplies the current values, taken from the first
     * hourly entry, as well as the hourly and daily lists. The response's location name is used
     * for the city.
     */
    private final void fetchTomorrow() {
        String location = this.location;
        WeatherRepository service = this.weatherService;
        Handler handler = service.mainHandler;
        Context context = this.context;
        ResultCallback3 listener = this.listener;
        try {
            // Any location containing a comma is sent unencoded, whether it holds coordinates or
            // text such as "City, Country"; a location without a comma is URL-encoded.
            String url = "https://api.tomorrow.io/v4/weather/forecast?location="
                    + (StringUtils.contains(location, ",", false) ? location : URLEncoder.encode(location, "UTF-8"))
                    + "&apikey=" + service.endpointOne;
            JSONObject response = new JSONObject(WeatherRepository.httpGet(url, null));
            JSONObject timelines = response.getJSONObject("timelines");
            // The first hourly entry stands in for the current conditions.
            JSONObject current = timelines.getJSONArray("hourly").getJSONObject(0).getJSONObject("values");
            // The range excludes its end and keeps only multiples of 3 among the first 24 indices,
            // which gives at most eight hours (0 to 21).
            IntRange hourRange = Closeables.range(0, Math.min(timelines.getJSONArray("hourly").length(), 24));
            ArrayList<Object> hourIndices = new ArrayList<>();
            IntIterator hourIterator = hourRange.iterator();
            while (hourIterator.hasNext()) {
                Object next = hourIterator.next();
                if (((Number) next).intValue() % 3 == 0) {
                    hourIndices.add(next);
                }
            }
            // sizeOrDefault only sets the starting capacity of the list.
            ArrayList<HourlyForecast> hourly = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, hourIndices));
            for (Object next : hourIndices) {
                int hourIndex = ((Number) next).intValue();
                JSONObject item = timelines.getJSONArray("hourly").getJSONObject(hourIndex);
                JSONObject values = item.getJSONObject("values");
                // Characters 11 to 15 of the ISO time are HH:mm; a time shorter than 16 characters
                // throws and fails the fetch.
                String time = item.getString("time").substring(11, 16);
                int temperature = (int) values.getDouble("temperature");
                String icon = WeatherRepository.getTomorrowIcon(values.getInt("weatherCode"));
                hourly.add(new HourlyForecast(time, temperature, icon));
            }
            // At most five daily entries; each day's date is parsed from the first ten characters
            // of its time.
            IntRange dayRange = Closeables.range(0, Math.min(timelines.getJSONArray("daily").length(), 5));
            ArrayList<DailyForecast> daily = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, dayRange));
            IntIterator dayIterator = dayRange.iterator();
            while (dayIterator.hasNext()) {
                int dayIndex = dayIterator.nextInt();
                JSONObject item = timelines.getJSONArray("daily").getJSONObject(dayIndex);
                JSONObject values = item.getJSONObject("values");
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date date = format.parse(item.getString("time").substring(0, 10));
                String dayName = new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
                if (dayName.length() > 0) {
                    dayName = String.valueOf(dayName.charAt(0)).toUpperCase(Locale.ROOT) + dayName.substring(1);
                }
                String dayDate = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date);
                // The daily icon comes from weatherCodeMax.
                String icon = WeatherRepository.getTomorrowIcon(values.getInt("weatherCodeMax"));
                int maxTemperature = (int) values.getDouble("temperatureMax");
                double minTemperature = values.getDouble("temperatureMin");
                daily.add(new DailyForecast(dayName, maxTemperature, dayDate, icon, (int) minTemperature));
            }
            int temperature = (int) current.getDouble("temperature");
            // A missing wind speed counts as 0. That value is in m/s and becomes km/h below, for
            // example 5 m/s becomes 18 km/h.
            double windValue = current.optDouble("windSpeed", 0.0);
            double temperatureValue = temperature;
            // m/s to km/h
            double windKmh = windValue * 3.6;
            int fahrenheit = (int) (1.8 * temperatureValue + 32.0);
            String icon = WeatherRepository.adjustIconForWind(WeatherRepository.getTomorrowIcon(current.getInt("weatherCode")), windKmh);
            JSONObject locationObject = response.optJSONObject("location");
            // Without a location object, the raw location is used, which may still be a coordinate
            // pair.
            String locationName = locationObject != null ? locationObject.optString("name") : location;
            // Only the part before the first comma is kept and trimmed, so "A, B, C" gives "A".
            String city = StringUtils.trim((String) CollectionUtilsKt.first(
                    StringUtils.split(locationName, new String[]{","}, 0, 6))).toString();
            int descriptionRes;
            // Codes that map to the same text share a case; any code not listed gives the
            // unknown-weather string.
            switch (current.getInt("weatherCode")) {
                case 1000:
                    descriptionRes = R.string.weather_clear;
                    break;
                case 1001:
                    descriptionRes = R.string.weather_cloudy;
                    break;
                case 1100:
                    descriptionRes = R.string.weather_mostly_clear;
                    break;
                case 1101:
                    descriptionRes = R.string.weather_partly_cloudy;
                    break;
                case 1102:
                    descriptionRes = R.string.weather_mostly_cloudy;
                    break;
                case 2000:
                case 2100:
                    descriptionRes = R.string.weather_foggy;
                    break;
                case 4000:
                    descriptionRes = R.string.weather_drizzle;
                    break;
                case 4001:
                case 4200:
                case 4201:
                    descriptionRes = R.string.weather_rainy;
                    break;
                case 5000:
                case 5001:
                case 5100:
                case 5101:
                    descriptionRes = R.string.weather_snowy;
                    break;
                case 8000:
                    descriptionRes = R.string.weather_thunderstorm;
                    break;
                default:
                    descriptionRes = R.string.weather_unknown;
                    break;
            }
            String description = context.getString(descriptionRes);
            Integer humidity = current.optInt("humidity");
            // A missing pressure becomes 0 here, not null.
            Integer pressure = (int) current.optDouble("pressureSurfaceLevel", 0.0);
            // Unlike the Weatherbit path, the stored wind speed here is the converted km/h value.
            Double windSpeed = windKmh;
            Integer feelsLike = (int) current.optDouble("temperatureApparent", temperatureValue);
            double windDirectionValue = current.optDouble("windDirection", Double.NaN);
            String windDirection = WeatherRepository.getWindDirection(
                    Double.isNaN(windDirectionValue) ? null : Double.valueOf(windDirectionValue));
            // The stored precipitation is Tomorrow.io's precipitationProbability, defaulting to 0
            // when absent.
            Integer precipitation = current.optInt("precipitationProbability");
            double visibilityValue = current.optDouble("visibility", Double.NaN);
            Double visibility = Double.isNaN(visibilityValue) ? null : Double.valueOf(visibilityValue);
            WeatherProvider source = WeatherProvider.TOMORROW;
            WeatherData weatherData = new WeatherData(temperature, fahrenheit, icon, city, description, humidity, pressure,
                    windSpeed, feelsLike, null, windDirection, precipitation, visibility, "Tomorrow.io", hourly, daily);
            service.cachedWeather = weatherData;
            service.lastFetchTime = System.currentTimeMillis();
            // Tag byte 2 marks results from this path.
            handler.post(new WeatherResultPoster(listener, weatherData, (byte) 2));
            WeatherRepository.saveWeatherCache(context, source, true, temperature, icon);
        } catch (Exception e) {
            // Errors are posted without a log line and without a failure cache entry.
            handler.post(new WeatherErrorPoster(listener, e, (byte) 2));
        }
    }

    /**
     * Open-Meteo path: coordinates are reverse-geocoded to a display name, and names are geocoded
     * forward to coordinates. A single request then returns the current, hourly and daily data.
     */
    private final void fetchOpenMeteo() {
        String location = this.location;
        WeatherRepository service = this.weatherService;
        Handler handler = service.mainHandler;
        ResultCallback3 listener = this.listener;
        String defaultCity = "Istanbul";
        try {
            // Both stay at 0.0 until coordinates are parsed or geocoded, so a failure before that
            // never reaches the forecast request.
            double latitude = 0.0;
            double longitude = 0.0;
            boolean fromCoordinates = false;
            if (StringUtils.contains(location, ",", false)) {
                for (int index = 0; index < location.length(); index++) {
                    if (Character.isDigit(location.charAt(index))) {
                        List<?> parts = StringUtils.split(location, new String[]{","}, 0, 6);
                        latitude = Double.parseDouble(StringUtils.trim((String) parts.get(0)).toString());
                        longitude = Double.parseDouble(StringUtils.trim((String) parts.get(1)).toString());
                        fromCoordinates = true;
                        break;
                    }
                }
            }
            // A failed reverse geocode is ignored here, and the location then keeps its coordinate
            // text until the check below.
            if (fromCoordinates) {
                String geocodeBody;
                try {
                    geocodeBody = WeatherRepository.httpGet(
                            "https://api.bigdatacloud.net/data/reverse-geocode-client?latitude=" + latitude
                                    + "&longitude=" + longitude + "&localityLanguage=tr", null);
                } catch (Exception ignored) {
                    geocodeBody = null;
                }
                if (geocodeBody != null) {
                    JSONObject geocode = new JSONObject(geocodeBody);
                    String cityName = geocode.optString("city");
                    if (StringUtils.isBlank(cityName)) {
                        cityName = geocode.optString("principalSubdivision");
                    }
                    // The location is replaced only with a non-blank name, normalized the same way
                    // as on the MGM path.
                    if (!StringUtils.isBlank(cityName)) {
                        location = WeatherRepository.normalizeCity(cityName);
                    }
                }
            } else {
                // Accents are removed before the name search; the first result's coordinates and
                // English name replace the typed location.
                String searchBody = WeatherRepository.httpGet("https://geocoding-api.open-meteo.com/v1/search?name="
                        + URLEncoder.encode(WeatherRepository.removeTurkishAccents(location), "UTF-8")
                        + "&count=1&language=en&format=json", null);
                JSONArray results = new JSONObject(searchBody).optJSONArray("results");
                if (results != null && results.length() > 0) {
                    JSONObject result = results.getJSONObject(0);
                    latitude = result.getDouble("latitude");
                    longitude = result.getDouble("longitude");
                    location = result.getString("name");
                } else {
                    // No results ends the fetch with an error naming the unresolved location.
                    throw new Exception("Location not found: " + location);
                }
            }
            Context context = this.context;
            // Still coordinates: show the last saved city name instead
            if (StringUtils.contains(location, ",", false)) {
                for (int index = 0; index < location.length(); index++) {
                    if (Character.isDigit(location.charAt(index))) {
                        // The name comes from the "last_weather_city" entry in "solnezo_prefs",
                        // with "Istanbul" as the preference default; the null check falls back to
                        // defaultCity.
                        String savedCity = context.getSharedPreferences("solnezo_prefs", 0)
                                .getString("last_weather_city", "Istanbul");
                        location = savedCity != null ? savedCity : defaultCity;
                        break;
                    }
                }
            }
            // The sky arc's sunrise and sunset follow the place of the weather.
            SearchHelper.updateSunTimes(latitude, longitude, System.currentTimeMillis());
            // timezone=auto makes the returned hourly and daily times local to the place, and the
            // code then parses them without any zone.
            String url = "https://api.open-meteo.com/v1/forecast?latitude=" + latitude + "&longitude=" + longitude
                    + "&current=temperature_2m,weather_code,relative_humidity_2m,surface_pressure,wind_speed_10m,apparent_temperature,uv_index,wind_direction_10m,visibility,precipitation&hourly=temperature_2m,weather_code,precipitation_probability&daily=weather_code,temperature_2m_max,temperature_2m_min&timezone=auto&models=icon_seamless";
            JSONObject response = new JSONObject(WeatherRepository.httpGet(url, null));
            JSONObject current = response.getJSONObject("current");
            int temperature = (int) current.getDouble("temperature_2m");
            JSONObject hourlyObject = response.getJSONObject("hourly");
            // Every third index of the whole hourly timeline is taken, and only the first eight
            // are kept: indices 0, 3, ..., 21.
            IntRange hourRange = Closeables.range(0, hourlyObject.getJSONArray("time").length());
            ArrayList<Object> hourIndices = new ArrayList<>();
            IntIterator hourIterator = hourRange.iterator();
            while (hourIterator.hasNext()) {
                Object next = hourIterator.next();
                if (((Number) next).intValue() % 3 == 0) {
                    hourIndices.add(next);
                }
            }
            Iterable<?> selectedHours = CollectionUtilsKt.take(8, hourIndices);
            ArrayList<HourlyForecast> hourly = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, selectedHours));
            for (Object next : selectedHours) {
                int hourIndex = ((Number) next).intValue();
                Locale locale = Locale.US;
                // Each local time string is parsed and reformatted to HH:mm with Locale.US.
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", locale)
                        .parse(hourlyObject.getJSONArray("time").getString(hourIndex));
                hourly.add(new HourlyForecast(new SimpleDateFormat("HH:mm", locale).format(date),
                        (int) hourlyObject.getJSONArray("temperature_2m").getDouble(hourIndex),
                        WeatherRepository.getWmoWmoIcon(hourlyObject.getJSONArray("weather_code").getInt(hourIndex))));
            }
            JSONObject dailyObject = response.getJSONObject("daily");
            // At most five days are kept, even if more are returned.
            IntRange dayRange = Closeables.range(0, Math.min(dailyObject.getJSONArray("time").length(), 5));
            ArrayList<DailyForecast> daily = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, dayRange));
            IntIterator dayIterator = dayRange.iterator();
            while (dayIterator.hasNext()) {
                int dayIndex = dayIterator.nextInt();
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .parse(dailyObject.getJSONArray("time").getString(dayIndex));
                String dayName = new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
                if (dayName.length() > 0) {
                    dayName = String.valueOf(dayName.charAt(0)).toUpperCase(Locale.ROOT) + dayName.substring(1);
                }
                String dayDate = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date);
                String icon = WeatherRepository.getWmoWmoIcon(dailyObject.getJSONArray("weather_code").getInt(dayIndex));
                int maxTemperature = (int) dailyObject.getJSONArray("temperature_2m_max").getDouble(dayIndex);
                int minTemperature = (int) dailyObject.getJSONArray("temperature_2m_min").getDouble(dayIndex);
                daily.add(new DailyForecast(dayName, maxTemperature, dayDate, icon, minTemperature));
            }
            int fahrenheit = (int) (temperature * 1.8 + 32.0);
            // The wind speed is passed to the icon step as returned, and as null when it is
            // missing.
            String icon = WeatherRepository.adjustIconForWind(WeatherRepository.getWmoWmoIcon(current.getInt("weather_code")),
                    Double.isNaN(current.optDouble("wind_speed_10m")) ? null
                            : Double.valueOf(current.optDouble("wind_speed_10m")));
            String description = context.getString(WeatherRepository.getWmoStringRes(current.getInt("weather_code")));
            Integer humidity = current.optInt("relative_humidity_2m");
            // optInt truncates the surface pressure, so 1013.6 becomes 1013.
            Integer pressure = current.optInt("surface_pressure");
            // optDouble without a default yields NaN for a missing field, so here wind speed,
            // feels-like, UV and wind direction can reach WeatherData as NaN or its truncation
            // rather than as null.
            Double windSpeed = current.optDouble("wind_speed_10m");
            Integer feelsLike = (int) current.optDouble("apparent_temperature");
            Double uvIndex = current.optDouble("uv_index");
            String windDirection = WeatherRepository.getWindDirection(current.optDouble("wind_direction_10m"));
            Integer precipitation = current.optInt("precipitation");
            double visibilityValue = current.optDouble("visibility");
            // Meters become kilometers: 24140 becomes 24.14.
            Double visibility = Double.isNaN(visibilityValue) ? null : Double.valueOf(visibilityValue / 1000.0);
            WeatherData weatherData = new WeatherData(temperature, fahrenheit, icon, location, description, humidity, pressure,
                    windSpeed, feelsLike, uvIndex, windDirection, precipitation, visibility, "Open-Meteo", hourly, daily);
            service.cachedWeather = weatherData;
            service.lastFetchTime = System.currentTimeMillis();
            // Tag byte 5 marks results from this path.
            handler.post(new WeatherResultPoster(listener, weatherData, (byte) 5));
        } catch (Exception e) {
            handler.post(new WeatherErrorPoster(listener, e, (byte) 5));
        }
    }

    /**
     * OpenWeatherMap path: one request for current conditions and one for the forecast list. The
     * forecast list feeds both the hourly entries and, after grouping by date, the daily minimum,
     * maximum and icon.
     */
    private final void fetchOpenWeatherMap() {
        String location = this.location;
        WeatherRepository service = this.weatherService;
        Handler handler = service.mainHandler;
        String apiKey = service.endpointTwo;
        Context context = this.context;
        ResultCallback3 listener = this.listener;
        try {
            boolean fromCoordinates = false;
            if (StringUtils.contains(location, ",", false)) {
                for (int index = 0; index < location.length(); index++) {
                    if (Character.isDigit(location.charAt(index))) {
                        fromCoordinates = true;
                        break;
                    }
                }
            }
            String query;
            // The coordinate pair becomes lat/lon, and a name becomes an encoded q= parameter;
            // both requests reuse the same query.
            if (fromCoordinates) {
                List<?> parts = StringUtils.split(location, new String[]{","}, 0, 6);
                query = "lat=" + StringUtils.trim((String) parts.get(0)).toString() + "&lon="
                        + StringUtils.trim((String) parts.get(1)).toString();
            } else {
                query = "q=" + URLEncoder.encode(location, "UTF-8");
            }
            // Metric units are requested on both calls; only the current call sends lang, so only
            // its description is localized.
            String currentUrl = "https://api.openweathermap.org/data/2.5/weather?" + query + "&appid=" + apiKey
                    + "&units=metric&lang=" + HexUtils.languageCode(context);
            JSONObject current = new JSONObject(WeatherRepository.httpGet(currentUrl, null));
            String forecastUrl = "https://api.openweathermap.org/data/2.5/forecast?" + query + "&appid=" + apiKey + "&units=metric";
            JSONArray forecastList = new JSONObject(WeatherRepository.httpGet(forecastUrl, null)).getJSONArray("list");
            IntRange hourRange = Closeables.range(0, Math.min(forecastList.length(), 24));
            ArrayList<Object> hourIndices = new ArrayList<>();
            IntIterator hourIterator = hourRange.iterator();
            while (hourIterator.hasNext()) {
                Object next = hourIterator.next();
                // Any int modulo 1 is 0, so every index passes; the hourly list is simply the
                // first eight forecast entries.
                if (((Number) next).intValue() % 1 == 0) {
                    hourIndices.add(next);
                }
            }
            Iterable<?> selectedHours = CollectionUtilsKt.take(8, hourIndices);
            ArrayList<HourlyForecast> hourly = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, selectedHours));
            for (Object next : selectedHours) {
                JSONObject item = forecastList.getJSONObject(((Number) next).intValue());
                // dt_txt has the time at characters 11 to 15, giving HH:mm.
                String time = item.getString("dt_txt").substring(11, 16);
                int temperature = (int) item.getJSONObject("main").getDouble("temp");
                // The service's own icon code is stored without mapping.
                String icon = item.getJSONArray("weather").getJSONObject(0).getString("icon");
                hourly.add(new HourlyForecast(time, temperature, icon));
            }
            // Group the 3-hour entries by day
            LinkedHashMap<String, List<JSONObject>> entriesByDay = new LinkedHashMap<>();
            // Every forecast entry is grouped under its date, not only the first 24.
            int length = forecastList.length();
            for (int index = 0; index < length; index++) {
                JSONObject item = forecastList.getJSONObject(index);
                String day = item.getString("dt_txt").substring(0, 10);
                List<JSONObject> entries = entriesByDay.get(day);
                if (entries == null) {
                    entries = new ArrayList<>();
                    entriesByDay.put(day, entries);
                }
                entries.add(item);
            }
            // Date keys in yyyy-MM-dd order the same way as text and as dates, so sorting and
            // taking five gives the five earliest days.
            Iterable<?> days = CollectionUtilsKt.take(5, CollectionUtilsKt.sorted(entriesByDay.keySet()));
            ArrayList<DailyForecast> daily = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, days));
            for (Object dayKey : days) {
                String day = (String) dayKey;
                // The extreme starting values ensure that the first entry of a day always replaces
                // both the minimum and the maximum.
                double minTemperature = Double.MAX_VALUE;
                // The day's first entry gives the icon, and the 12:00:00 entry always overwrites it.
                String icon = null;
                double maxTemperature = -Double.MAX_VALUE;
                for (JSONObject entry : entriesByDay.get(day)) {
                    JSONObject main = entry.getJSONObject("main");
                    double entryMin = main.getDouble("temp_min");
                    double entryMax = main.getDouble("temp_max");
                    if (entryMin < minTemperature) {
                        minTemperature = entryMin;
                    }
                    if (entryMax > maxTemperature) {
                        maxTemperature = entryMax;
                    }
                    // Prefer the noon icon
                    if (StringUtils.contains(entry.getString("dt_txt"), "12:00:00", false) || icon == null) {
                        icon = entry.getJSONArray("weather").getJSONObject(0).getString("icon");
                    }
                }
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day);
                String dayName = new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
                if (dayName.length() > 0) {
                    dayName = String.valueOf(dayName.charAt(0)).toUpperCase(Locale.ROOT) + dayName.substring(1);
                }
                String dayDate = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date);
                // The daily extremes are truncated only after the whole day has been scanned.
                daily.add(new DailyForecast(dayName, (int) maxTemperature, dayDate, icon, (int) minTemperature));
            }
            JSONObject main = current.getJSONObject("main");
            JSONObject windObject = current.optJSONObject("wind");
            int temperature = (int) main.getDouble("temp");
            // Fahrenheit is computed from the unrounded temperature: 20.7 gives 69.26, stored as
            // 69, whereas the truncated 20 would give 68.
            int fahrenheit = (int) (main.getDouble("temp") * 1.8 + 32.0);
            String iconCode = current.getJSONArray("weather").getJSONObject(0).getString("icon");
            String icon = WeatherRepository.adjustIconForWind(iconCode,
                    windObject != null ? Double.valueOf(windObject.optDouble("speed") * 3.6) : null);
            String city = current.getString("name");
            String description = current.getJSONArray("weather").getJSONObject(0).getString("description");
            if (description.length() > 0) {
                // Only the first letter of the description is upper-cased, with Locale.ROOT.
                description = String.valueOf(description.charAt(0)).toUpperCase(Locale.ROOT) + description.substring(1);
            }
            Integer humidity = main.optInt("humidity");
            Integer pressure = main.optInt("pressure");
            Double windSpeed;
            // The stored wind speed stays in m/s, the unit returned with units=metric.
            if (windObject != null && !Double.isNaN(windObject.optDouble("speed"))) {
                windSpeed = windObject.optDouble("speed");
            } else {
                windSpeed = null;
            }
            Integer feelsLike = (int) main.optDouble("feels_like");
            // With a wind object that has no "deg", the direction step receives NaN, not null.
            Double windDegrees = windObject != null ? Double.valueOf(windObject.optDouble("deg")) : null;
            String windDirection = WeatherRepository.getWindDirection(windDegrees);
            Integer precipitation;
            if (forecastList.length() > 0) {
                // pop is a fraction from the first forecast entry and is turned into a percentage:
                // 0.35 gives 35.
                precipitation = (int) (forecastList.getJSONObject(0).optDouble("pop", 0.0) * 100.0);
            } else {
                precipitation = null;
            }
            double visibilityValue = current.optDouble("visibility");
            // Meters become kilometers: 10000 gives 10.0.
            Double visibility = Double.isNaN(visibilityValue) ? null : Double.valueOf(visibilityValue / 1000.0);
            WeatherData weatherData = new WeatherData(temperature, fahrenheit, icon, city, description, humidity, pressure,
                    windSpeed, feelsLike, null, windDirection, precipitation, visibility, "OpenWeatherMap", hourly, daily);
            service.cachedWeather = weatherData;
            service.lastFetchTime = System.currentTimeMillis();
            // Tag byte 0 marks results from this path.
            handler.post(new WeatherResultPoster(listener, weatherData, (byte) 0));
        } catch (Exception e) {
            handler.post(new WeatherErrorPoster(listener, e, (byte) 0));
        }
    }

    /**
     * AVWX path: Open-Meteo supplies the hourly and daily forecasts plus current humidity and
     * precipitation, and a METAR report supplies temperature, wind, pressure, visibility and the
     * flight-rules condition. Station aliases can trigger a second METAR request.
     */
    private final void fetchAvwx() {
        String location = this.location;
        WeatherRepository service = this.weatherService;
        Handler handler = service.mainHandler;
        Context context = this.context;
        ResultCallback3 listener = this.listener;
        try {
            double latitude = 0.0;
            double longitude = 0.0;
            boolean fromCoordinates = false;
            if (StringUtils.contains(location, ",", false)) {
                for (int index = 0; index < location.length(); index++) {
                    if (Character.isDigit(location.charAt(index))) {
                        List<?> parts = StringUtils.split(location, new String[]{","}, 0, 6);
                        latitude = Double.parseDouble(StringUtils.trim((String) parts.get(0)).toString());
                        longitude = Double.parseDouble(StringUtils.trim((String) parts.get(1)).toString());
                        fromCoordinates = true;
                        break;
                    }
                }
            }
            // Names are geocoded forward with Open-Meteo exactly as on the Open-Meteo path; unlike
            // that path, coordinates are used as given, with no reverse geocode.
            if (!fromCoordinates) {
                String searchBody = WeatherRepository.httpGet("https://geocoding-api.open-meteo.com/v1/search?name="
                        + URLEncoder.encode(WeatherRepository.removeTurkishAccents(location), "UTF-8")
                        + "&count=1&language=en&format=json", null);
                JSONArray results = new JSONObject(searchBody).optJSONArray("results");
                if (results != null && results.length() > 0) {
                    JSONObject result = results.getJSONObject(0);
                    latitude = result.getDouble("latitude");
                    longitude = result.getDouble("longitude");
                    location = result.getString("name");
                } else {
                    throw new Exception("Location not found: " + location);
                }
            }
            SearchHelper.updateSunTimes(latitude, longitude, System.currentTimeMillis());
            // The METAR holds only current observations, so this forecast request is what fills
            // the hourly and daily lists.
            String forecastUrl = "https://api.open-meteo.com/v1/forecast?latitude=" + latitude + "&longitude=" + longitude
                    + "&current=relative_humidity_2m,precipitation&hourly=temperature_2m,weather_code&daily=weather_code,temperature_2m_max,temperature_2m_min&timezone=auto&models=icon_seamless";
            String forecastBody = WeatherRepository.httpGet(forecastUrl, null);
            // The AVWX token is endpointFour and is sent with both METAR requests.
            String token = service.endpointFour;
            JSONObject forecast = new JSONObject(forecastBody);
            // optJSONObject may return null here; the humidity and precipitation lookups below
            // check for that.
            JSONObject current = forecast.optJSONObject("current");
            // Every third index of the whole hourly timeline is taken and capped at eight, as on
            // the Open-Meteo path.
            IntRange hourRange = Closeables.range(0, forecast.getJSONObject("hourly").getJSONArray("time").length());
            ArrayList<Object> hourIndices = new ArrayList<>();
            IntIterator hourIterator = hourRange.iterator();
            while (hourIterator.hasNext()) {
                Object next = hourIterator.next();
                if (((Number) next).intValue() % 3 == 0) {
                    hourIndices.add(next);
                }
            }
            Iterable<?> selectedHours = CollectionUtilsKt.take(8, hourIndices);
            ArrayList<HourlyForecast> hourly = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, selectedHours));
            for (Object next : selectedHours) {
                int hourIndex = ((Number) next).intValue();
                Locale locale = Locale.US;
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", locale)
                        .parse(forecast.getJSONObject("hourly").getJSONArray("time").getString(hourIndex));
                String time = new SimpleDateFormat("HH:mm", locale).format(date);
                int temperature = (int) forecast.getJSONObject("hourly").getJSONArray("temperature_2m").getDouble(hourIndex);
                String icon = WeatherRepository.getWmoWmoIcon(forecast.getJSONObject("hourly").getJSONArray("weather_code").getInt(hourIndex));
                hourly.add(new HourlyForecast(time, temperature, icon));
            }
            IntRange dayRange = Closeables.range(0, Math.min(forecast.getJSONObject("daily").getJSONArray("time").length(), 5));
            ArrayList<DailyForecast> daily = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, dayRange));
            IntIterator dayIterator = dayRange.iterator();
            while (dayIterator.hasNext()) {
                int dayIndex = dayIterator.nextInt();
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .parse(forecast.getJSONObject("daily").getJSONArray("time").getString(dayIndex));
                String dayName = new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
                if (dayName.length() > 0) {
                    dayName = String.valueOf(dayName.charAt(0)).toUpperCase(Locale.ROOT) + dayName.substring(1);
                }
                String dayDate = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date);
                String icon = WeatherRepository.getWmoWmoIcon(forecast.getJSONObject("daily").getJSONArray("weather_code").getInt(dayIndex));
                int maxTemperature = (int) forecast.getJSONObject("daily").getJSONArray("temperature_2m_max").getDouble(dayIndex);
                double minTemperature = forecast.getJSONObject("daily").getJSONArray("temperature_2m_min").getDouble(dayIndex);
                daily.add(new DailyForecast(dayName, maxTemperature, dayDate, icon, (int) minTemperature));
            }
            // The first METAR is requested by coordinates; options=info adds the station details
            // read later for the city.
            JSONObject metar = new JSONObject(WeatherRepository.httpGet("https://avwx.rest/api/metar/" + latitude + ","
                    + longitude + "?token=" + token + "&options=info", null));
            String station = metar.optString("station");
            // Some stations are replaced by a nearby one
            Map<?, ?> stationAliases = MapsKt.mapOf(new Pair[]{
                    new Pair("LTBL", "LTBJ"),
                    new Pair("LTAF", "LTAC"),
                    new Pair("LTCP", "LTBA")});
            // If the reported station has an alias, the whole report is fetched again by the alias
            // id and replaces the first one.
            if (stationAliases.containsKey(station)) {
                String alias = (String) stationAliases.get(station);
                metar = new JSONObject(WeatherRepository.httpGet("https://avwx.rest/api/metar/" + alias + "?token=" + token
                        + "&options=info", null));
            }
            // getInt throws when the temperature is missing, which fails the fetch with an error.
            int temperature = metar.getJSONObject("temperature").getInt("value");
            JSONObject visibilityObject = metar.optJSONObject("visibility");
            double visibilityValue = visibilityObject != null ? visibilityObject.optDouble("value") : Double.NaN;
            if (!Double.isNaN(visibilityValue)) {
                // Readings of 9999 or more are raised to 10000 before the division to kilometers,
                // so 9999 gives 10.0 km and 4500 gives 4.5 km.
                if (visibilityValue >= 9999.0) {
                    visibilityValue = 10000.0;
                }
                visibilityValue /= 1000.0;
            }
            int fahrenheit = (int) (temperature * 1.8 + 32.0);
            String conditionIcon = WeatherRepository.getFlightCategoryIcon(metar.getString("flight_rules"));
            // Knots to km/h
            JSONObject windIconObject = metar.optJSONObject("wind_speed");
            // METAR wind is in knots and is multiplied by 1.852 to get km/h: 10 knots gives 18.52.
            Double windForIcon = windIconObject != null ? Double.valueOf(windIconObject.optDouble("value") * 1.852) : null;
            String icon = WeatherRepository.adjustIconForWind(conditionIcon, windForIcon);
            JSONObject info = metar.optJSONObject("info");
            // optString returns an empty string when info has no city; only a missing info object
            // falls back to the location.
            String city = info != null ? info.optString("city") : location;
            String description = WeatherRepository.getWeatherLocalized(context, metar.getString("flight_rules"));
            JSONObject humidityObject = metar.optJSONObject("relative_humidity");
            Integer humidity;
            // Humidity comes first from the METAR, then from Open-Meteo's current block, and is
            // null if neither exists.
            if (humidityObject != null) {
                humidity = humidityObject.optInt("value");
            } else if (current != null) {
                humidity = current.optInt("relative_humidity_2m");
            } else {
                humidity = null;
            }
            JSONObject altimeter = metar.optJSONObject("altimeter");
            // The altimeter value is truncated to an integer as reported, without any unit
            // conversion.
            Integer pressure = altimeter != null ? Integer.valueOf((int) altimeter.optDouble("value")) : null;
            JSONObject windObject = metar.optJSONObject("wind_speed");
            Double windSpeed = windObject != null ? Double.valueOf(windObject.optDouble("value") * 1.852) : null;
            JSONObject windDirectionObject = metar.optJSONObject("wind_direction");
            Double windDegrees = windDirectionObject != null ? Double.valueOf(windDirectionObject.optDouble("value")) : null;
            String windDirection = WeatherRepository.getWindDirection(windDegrees);
            // Precipitation comes only from Open-Meteo and defaults to 0 when the field is absent.
            Integer precipitation = current != null ? Integer.valueOf(current.optInt("precipitation")) : null;
            Double visibility = Double.isNaN(visibilityValue) ? null : Double.valueOf(visibilityValue);
            WeatherProvider source = WeatherProvider.AVWX;
            WeatherData weatherData = new WeatherData(temperature, fahrenheit, icon, city, description, humidity, pressure,
                    windSpeed, null, null, windDirection, precipitation, visibility, "AVWX (METAR)", hourly, daily);
            service.cachedWeather = weatherData;
            service.lastFetchTime = System.currentTimeMillis();
            // Tag byte 1 marks results from this path.
            handler.post(new WeatherResultPoster(listener, weatherData, (byte) 1));
            WeatherRepository.saveWeatherCache(context, source, true, temperature, icon);
        } catch (Exception e) {
            handler.post(new WeatherErrorPoster(listener, e, (byte) 1));
        }
    }

    /**
     * Runs the fetch chosen by the provider byte on the calling thread; every path delivers its
     * outcome through the repository handler, never by returning it.
     */
    @Override
    public final void run() {
        switch (this.provider) {
            case 0:
                fetchWeatherbit();
                return;
            case 1:
                fetchMgm();
                return;
            case 2:
                fetchTomorrow();
                return;
            case 3:
                fetchOpenMeteo();
                return;
            case 4:
                fetchOpenWeatherMap();
                return;
            case 5:
                fetchAvwx();
                return;
            // Every value from 6 up, and any negative byte, lands here and runs the MET Norway
            // fetch inline.
            default: {
                // MET Norway
                String location = this.location;
                WeatherRepository service = this.weatherService;
                Handler handler = service.mainHandler;
                Context context = this.context;
                ResultCallback3 listener = this.listener;
                try {
                    double latitude = 0.0;
                    double longitude = 0.0;
                    boolean fromCoordinates = false;
                    if (StringUtils.contains(location, ",", false)) {
                        for (int index = 0; index < location.length(); index++) {
                            if (Character.isDigit(location.charAt(index))) {
                                List<?> parts = StringUtils.split(location, new String[]{","}, 0, 6);
                                latitude = Double.parseDouble(StringUtils.trim((String) parts.get(0)).toString());
                                longitude = Double.parseDouble(StringUtils.trim((String) parts.get(1)).toString());
                                // Unlike the Open-Meteo path, this reverse geocode is not caught
                                // locally, and a blank result is still passed to normalizeCity.
                                String geocodeBody = WeatherRepository.httpGet(
                                        "https://api.bigdatacloud.net/data/reverse-geocode-client?latitude=" + latitude
                                                + "&longitude=" + longitude + "&localityLanguage=tr", null);
                                JSONObject geocode = new JSONObject(geocodeBody);
                                String cityName = geocode.optString("city");
                                if (StringUtils.isBlank(cityName)) {
                                    cityName = geocode.optString("principalSubdivision");
                                }
                                location = WeatherRepository.normalizeCity(cityName);
                                fromCoordinates = true;
                                break;
                            }
                        }
                    }
                    // Names are geocoded forward with Open-Meteo, the same way as on the AVWX
                    // path.
                    if (!fromCoordinates) {
                        String searchBody = WeatherRepository.httpGet("https://geocoding-api.open-meteo.com/v1/search?name="
                                + URLEncoder.encode(WeatherRepository.removeTurkishAccents(location), "UTF-8")
                                + "&count=1&language=en&format=json", null);
                        JSONArray results = new JSONObject(searchBody).optJSONArray("results");
                        if (results != null && results.length() > 0) {
                            JSONObject result = results.getJSONObject(0);
                            latitude = result.getDouble("latitude");
                            longitude = result.getDouble("longitude");
                            location = result.getString("name");
                        } else {
                            throw new Exception("Location not found: " + location);
                        }
                    }
                    SearchHelper.updateSunTimes(latitude, longitude, System.currentTimeMillis());
                    // A User-Agent header is sent with the MET Norway request.
                    Map<String, String> headers = Collections.singletonMap("User-Agent", "ExampleApp/1.0");
                    String body = WeatherRepository.httpGet("https://api.met.no/weatherapi/locationforecast/2.0/complete?lat="
                            + latitude + "&lon=" + longitude, headers);
                    // The first timeseries entry provides the current values, both the instant
                    // details and its next-hour summary.
                    JSONArray timeseries = new JSONObject(body).getJSONObject("properties").getJSONArray("timeseries");
                    JSONObject firstData = timeseries.getJSONObject(0).getJSONObject("data");
                    JSONObject details = firstData.getJSONObject("instant").getJSONObject("details");
                    // Of the first 48 entries, every third is a candidate, but only the first
                    // eight (0 to 21) are kept.
                    IntRange hourRange = Closeables.range(0, Math.min(timeseries.length(), 48));
                    ArrayList<Object> hourIndices = new ArrayList<>();
                    IntIterator hourIterator = hourRange.iterator();
                    while (hourIterator.hasNext()) {
                        Object next = hourIterator.next();
                        if (((Number) next).intValue() % 3 == 0) {
                            hourIndices.add(next);
                        }
                    }
                    Iterable<?> selectedHours = CollectionUtilsKt.take(8, hourIndices);
                    ArrayList<HourlyForecast> hourly = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, selectedHours));
                    for (Object next : selectedHours) {
                        JSONObject entry = timeseries.getJSONObject(((Number) next).intValue());
                        Locale locale = Locale.US;
                        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale).parse(entry.getString("time"));
                        String time = new SimpleDateFormat("HH:mm", locale).format(date);
                        int temperature = (int) entry.getJSONObject("data").getJSONObject("instant")
                                .getJSONObject("details").getDouble("air_temperature");
                        // clearsky_day is the symbol used when an entry has no next-hour summary.
                        String symbol = "clearsky_day";
                        JSONObject nextHour = entry.getJSONObject("data").optJSONObject("next_1_hours");
                        if (nextHour != null) {
                            symbol = nextHour.getJSONObject("summary").getString("symbol_code");
                        }
                        hourly.add(new HourlyForecast(time, temperature, WeatherRepository.getConditionIcon(symbol)));
                    }
                    // Group the entries by day
                    LinkedHashMap<String, List<JSONObject>> entriesByDay = new LinkedHashMap<>();
                    int length = timeseries.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject entry = timeseries.getJSONObject(index);
                        // The times end in Z, so the first ten characters group entries by UTC
                        // date, not by local date.
                        String day = entry.getString("time").substring(0, 10);
                        List<JSONObject> entries = entriesByDay.get(day);
                        if (entries == null) {
                            entries = new ArrayList<>();
                            entriesByDay.put(day, entries);
                        }
                        entries.add(entry);
                    }
                    // Sorted date keys, the first five taken, give at most five days, earliest
                    // first.
                    Iterable<?> days = CollectionUtilsKt.take(5, CollectionUtilsKt.sorted(entriesByDay.keySet()));
                    ArrayList<DailyForecast> daily = new ArrayList<>(CollectionUtils2.sizeOrDefault(10, days));
                    for (Object dayKey : days) {
                        String day = (String) dayKey;
                        double minTemperature = Double.MAX_VALUE;
                        double maxTemperature = -Double.MAX_VALUE;
                        String symbol = "clearsky_day";
                        boolean symbolFound = false;
                        for (JSONObject entry : entriesByDay.get(day)) {
                            // The daily minimum and maximum are taken from the instantaneous air
                            // temperatures of that day's entries, not from a forecast minimum or
                            // maximum field.
                            double entryTemperature = entry.getJSONObject("data").getJSONObject("instant")
                                    .getJSONObject("details").getDouble("air_temperature");
                            if (entryTemperature < minTemperature) {
                                minTemperature = entryTemperature;
                            }
                            if (entryTemperature > maxTemperature) {
                                maxTemperature = entryTemperature;
                            }
                            // Noon's 6-hour symbol wins; otherwise take the first one found
                            if (StringUtils.contains(entry.getString("time"), "T12:00:00Z", false)) {
                                JSONObject nextSixHours = entry.getJSONObject("data").optJSONObject("next_6_hours");
                                if (nextSixHours != null) {
                                    symbol = nextSixHours.getJSONObject("summary").getString("symbol_code");
                                    symbolFound = true;
                                }
                            } else if (!symbolFound) {
                                JSONObject nextSixHours = entry.getJSONObject("data").optJSONObject("next_6_hours");
                                if (nextSixHours != null) {
                                    symbol = nextSixHours.getJSONObject("summary").getString("symbol_code");
                                    symbolFound = true;
                                } else {
                                    JSONObject nextHour = entry.getJSONObject("data").optJSONObject("next_1_hours");
                                    if (nextHour != null) {
                                        symbol = nextHour.getJSONObject("summary").getString("symbol_code");
                                        symbolFound = true;
                                    }
                                }
                            }
                        }
                        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day);
                        String dayName = new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
                        if (dayName.length() > 0) {
                            dayName = String.valueOf(dayName.charAt(0)).toUpperCase(Locale.ROOT) + dayName.substring(1);
                        }
                        String dayDate = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date);
                        String icon = WeatherRepository.getConditionIcon(symbol);
                        daily.add(new DailyForecast(dayName, (int) maxTemperature, dayDate, icon, (int) minTemperature));
                    }
                    // Visibility and rain chance start as NaN when absent, which lets the second
                    // entry supply them below.
                    double visibilityValue = details.optDouble("visibility", Double.NaN);
                    JSONObject nextHour = firstData.optJSONObject("next_1_hours");
                    JSONObject nextHourDetails;
                    double rainChance;
                    if (nextHour != null && (nextHourDetails = nextHour.optJSONObject("details")) != null) {
                        rainChance = nextHourDetails.optDouble("probability_of_precipitation", Double.NaN);
                    } else {
                        rainChance = Double.NaN;
                    }
                    // Fall back to the second entry when the first lacks values
                    if (Double.isNaN(visibilityValue) && timeseries.length() > 1) {
                        visibilityValue = timeseries.getJSONObject(1).getJSONObject("data").getJSONObject("instant")
                                .getJSONObject("details").optDouble("visibility", Double.NaN);
                    }
                    // The second entry is consulted only when the first gave NaN, and it too may
                    // leave NaN.
                    if (Double.isNaN(rainChance) && timeseries.length() > 1) {
                        JSONObject secondNextHour = timeseries.getJSONObject(1).getJSONObject("data")
                                .optJSONObject("next_1_hours");
                        if (secondNextHour != null) {
                            JSONObject secondDetails = secondNextHour.optJSONObject("details");
                            if (secondDetails != null) {
                                rainChance = secondDetails.optDouble("probability_of_precipitation", Double.NaN);
                            } else {
                                rainChance = Double.NaN;
                            }
                        } else {
                            rainChance = Double.NaN;
                        }
                    }
                    int temperature = (int) details.getDouble("air_temperature");
                    int fahrenheit = (int) (temperature * 1.8 + 32.0);
                    // getJSONObject throws if the first entry lacks next_1_hours, which fails the
                    // whole fetch.
                    String icon = WeatherRepository.getConditionIcon(firstData.getJSONObject("next_1_hours").getJSONObject("summary")
                            .getString("symbol_code"));
                    Integer humidity = details.optInt("relative_humidity");
                    // A missing sea-level pressure is NaN, and a Java cast of NaN to int gives 0.
                    Integer pressure = (int) details.optDouble("air_pressure_at_sea_level");
                    // A missing wind speed or direction reaches WeatherData and the direction step
                    // as NaN.
                    Double windSpeed = details.optDouble("wind_speed");
                    String windDirection = WeatherRepository.getWindDirection(details.optDouble("wind_from_direction"));
                    // The probability is truncated: 12.7 gives 12.
                    Integer precipitation = Double.isNaN(rainChance) ? null : Integer.valueOf((int) rainChance);
                    // Meters become kilometers: 20000 gives 20.0.
                    Double visibility = Double.isNaN(visibilityValue) ? null : Double.valueOf(visibilityValue / 1000.0);
                    WeatherProvider source = WeatherProvider.METNO;
                    // No description is produced on this path, so null is passed.
                    WeatherData weatherData = new WeatherData(temperature, fahrenheit, icon, location, null, humidity, pressure,
                            windSpeed, null, null, windDirection, precipitation, visibility, "MET Norway", hourly, daily);
                    service.cachedWeather = weatherData;
                    service.lastFetchTime = System.currentTimeMillis();
                    // Tag byte 4 marks results from this path.
                    handler.post(new WeatherResultPoster(listener, weatherData, (byte) 4));
                    WeatherRepository.saveWeatherCache(context, source, true, temperature, icon);
                } catch (Exception e) {
                    handler.post(new WeatherErrorPoster(listener, e, (byte) 4));
                }
                // Ends run after the MET Norway fetch, matching the returns of the other cases.
                return;
            }
        }
    }
}
