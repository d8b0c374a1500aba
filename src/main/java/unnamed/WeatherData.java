/*
 * Carries one fetch's result as a record whose fields are never reassigned: the constructor copies
 * its sixteen arguments into final fields without checks or unit conversion. WeatherResultCallback
 * kind 0 passes every field except hourly and daily on to ErrorListener.onWeatherUpdated one by
 * one.
 */
package unnamed;

import java.util.List;

/**
 * One provider's weather for a place: the current values (null when the provider gave none), the
 * provider's name and the hourly (HourlyForecast) and daily (DailyForecast) rows.
 */
public final class WeatherData {
    /**
     * These two are primitive ints and so can never be null. No conversion between them happens
     * here.
     */
    public final int temperature;
    public final int fahrenheit;
    public final String icon;
    public final String city;
    public final String description;
    /**
     * Integer and Double fields stay null when the provider gave no value, so callers must check
     * before unboxing.
     */
    public final Integer humidity;
    public final Integer pressure;
    public final Double windSpeed;
    public final Integer feelsLike;
    public final Double uvIndex;
    public final String windDirection;
    public final Integer precipitation;
    public final Double visibility;
    public final String provider;
    /**
     * Both raw lists are the caller's own references, not copies.
     */
    public final List hourly;
    public final List daily;

    public WeatherData(int temperature, int fahrenheit, String icon, String city, String description, Integer humidity, Integer pressure, Double windSpeed, Integer feelsLike, Double uvIndex, String windDirection, Integer precipitation, Double visibility, String provider, List hourly, List daily) {
        this.temperature = temperature;
        this.fahrenheit = fahrenheit;
        this.icon = icon;
        this.city = city;
        this.description = description;
        this.humidity = humidity;
        this.pressure = pressure;
        this.windSpeed = windSpeed;
        this.feelsLike = feelsLike;
        this.uvIndex = uvIndex;
        this.windDirection = windDirection;
        this.precipitation = precipitation;
        this.visibility = visibility;
        this.provider = provider;
        this.hourly = hourly;
        this.daily = daily;
    }
}
