package unnamed;

/**
 * Posted to the main handler when a weather fetch fails: hands the error's message (its class
 * name when it has none) to the listener. The kind only tells which fetch posted it; every kind
 * does the same.
 */
public final class WeatherErrorPoster implements Runnable {
    public final byte kind;
    public final ResultCallback3 listener;
    public final Exception error;

    public WeatherErrorPoster(ResultCallback3 listener, Exception error, byte kind) {
        this.kind = kind;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        String message = this.error.getMessage();
        this.listener.onError(message != null ? message : this.error.toString());
    }
}
