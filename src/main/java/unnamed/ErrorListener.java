package unnamed;

/**
 * Gets the result of a weather fetch by location or city: the temperature (°C and °F), condition (icon code),
 * city and the details the provider gave (null when not given), or the error text.
 */
public interface ErrorListener {
    void onWeatherUpdated(int temperature, int fahrenheit, String condition, String cityName, String description, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, Double uvIndex, String windDirection, Integer precipitation, Double visibility, String provider);

    void onError(String message);
}
