package unnamed;

/**
 * Posted to the main handler by a finished WeatherTask: hands the weather to the listener. The
 * kind only tells which fetch posted it; every kind does the same.
 */
public final class WeatherResultPoster implements Runnable {
    public final byte kind;
    public final ResultCallback3 listener;
    public final WeatherData weatherData;

    public WeatherResultPoster(ResultCallback3 listener, WeatherData weatherData, byte kind) {
        this.kind = kind;
        this.listener = listener;
        this.weatherData = weatherData;
    }

    @Override
    public final void run() {
        this.listener.onEvent(this.weatherData);
    }
}
