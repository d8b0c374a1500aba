package unnamed;

import android.content.Context;

/**
 * Receives a weather fetch's result for another listener. Kind 0 hands it on to an ErrorListener
 * (the weather values one by one, or the error's message). Kind 1 wraps the MGM fetch that the
 * "auto" provider picks in Turkey: its result goes on to the callback unchanged, and when it
 * fails the place is fetched again through loadWeather (Open-Meteo) for the same callback.
 */
public final class WeatherResultCallback implements ResultCallback3 {
    public final byte kind;
    public final WeatherRepository repository;
    public final Object target;
    public final Context context;
    public final String location;
    /** When the wrapped fetch started (System.currentTimeMillis()). */
    public final long startTime;

    public WeatherResultCallback(WeatherRepository repository, ErrorListener listener, Context context, String location) {
        this.kind = (byte) 0;
        this.repository = repository;
        this.target = listener;
        this.context = context;
        this.location = location;
        this.startTime = 0L;
    }

    public WeatherResultCallback(WeatherRepository repository, ResultCallback3 callback, long startTime, Context context, String location) {
        this.kind = (byte) 1;
        this.repository = repository;
        this.target = callback;
        this.context = context;
        this.location = location;
        this.startTime = startTime;
    }

    @Override
    public final void onEvent(WeatherData data) {
        if (this.kind == 1) {
            ((ResultCallback3) this.target).onEvent(data);
            return;
        }
        ((ErrorListener) this.target).onWeatherUpdated(data.temperature, data.fahrenheit, data.icon, data.city, data.description,
                data.humidity, data.pressure, data.windSpeed, data.feelsLike, data.uvIndex, data.windDirection, data.precipitation,
                data.visibility, data.provider);
    }

    @Override
    public final void onError(String message) {
        if (this.kind == 1) {
            this.repository.loadWeather(this.context, this.location, (ResultCallback3) this.target);
            return;
        }
        ((ErrorListener) this.target).onError(message);
    }
}
