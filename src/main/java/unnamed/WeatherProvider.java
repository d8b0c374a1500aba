package unnamed;

/**
 * The weather providers whose last fetch is recorded by WeatherRepository.saveWeatherCache; id is
 * the provider's value of the "preferred_weather_provider" setting and the suffix of its
 * "weather_status_", "weather_last_check_", "weather_temp_" and "weather_icon_" keys.
 */
public enum WeatherProvider {
    WEATHERBIT("weatherbit"),
    TOMORROW("tomorrow"),
    AVWX("avwx"),
    METNO("metno");

    public final String id;

    WeatherProvider(String id) {
        this.id = id;
    }
}
