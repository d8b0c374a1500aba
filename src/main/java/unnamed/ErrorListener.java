package unnamed;

/**
 * Gets the result of a weather fetch by location or city: the position, condition (icon code),
 * city and the details the provider gave (null when not given), or the error text.
 */
public interface ErrorListener {
    void onWeatherUpdated(int lat, int lon, String condition, String cityName, String locationName, Integer humidity, Integer pressure, Double windSpeed, Integer timeZoneOffset, Double feelsLike, String rawDatetime, Integer precipitation, Double snow, String foreCastData);

    void onError(String message);
}
