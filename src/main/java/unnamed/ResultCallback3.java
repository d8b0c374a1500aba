package unnamed;

/**
 * Gets the result of one weather fetch on the main thread: the weather, or the error's message.
 */
public interface ResultCallback3 {
    void onError(String message);
    void onEvent(WeatherData event);
}
