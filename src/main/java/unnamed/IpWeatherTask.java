/*
 * Looks up the device's country and city from an IP location service's JSON answer. It stores a
 * non-empty country code in the shared preferences and hands the city to fetchWeatherCallback. Any
 * failure is reported to errorListener through the repository's main handler.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Weather for the place the device's IP address is in, used when no location fix is known. Runs
 * off the main thread (WeatherRepository.fetchInBackground queues it on the executor).
 */
public final class IpWeatherTask implements Runnable {
    public final WeatherRepository weatherRepository;
    public final Context context;
    public final ErrorListener errorListener;

    public IpWeatherTask(WeatherRepository weatherRepository, Context context, ErrorListener errorListener) {
        this.weatherRepository = weatherRepository;
        this.context = context;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        WeatherRepository weatherRepository = this.weatherRepository;
        Context weatherContext = this.context;
        ErrorListener errorListener = this.errorListener;
        try {
            JSONObject response = new JSONObject(WeatherRepository.httpGet("http://ip-api.com/json", null));
            // A missing country code comes back as an empty string, so detected_country_code is
            // replaced only by a real value.
            String countryCode = response.optString("countryCode", "");
            countryCode.getClass();
            if (countryCode.length() > 0) {
                weatherContext.getSharedPreferences("solnezo_prefs", 0).edit().putString("detected_country_code", countryCode).apply();
            }
            // Without a city in the answer, the weather is fetched for Istanbul.
            String detectedCity = response.optString("city", "Istanbul");
            detectedCity.getClass();
            weatherRepository.fetchWeatherCallback(weatherContext, detectedCity, false, errorListener);
        } catch (Exception e) {
            // A null exception message falls back to toString, so the listener gets some text.
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            weatherRepository.mainHandler.post(() -> errorListener.onError(message));
        }
    }
}
