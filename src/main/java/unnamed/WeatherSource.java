package unnamed;

/**
 * Holds the weather data one step hands to the next (BackgroundTask kind 3 moves it into the
 * icon holder); null until set.
 */
public final class WeatherSource {
    public Object data;
}
