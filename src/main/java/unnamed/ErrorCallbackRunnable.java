package unnamed;

/**
 * Hands a failed search's error text to its handler; posted to the main thread. type: 0 TV, other
 * movies. A missing message becomes "Unknown error", as for the other TMDB callbacks.
 */
public final class ErrorCallbackRunnable implements Runnable {
    public final ErrorHandler handler;
    public final Exception error;
    public final byte type;

    public ErrorCallbackRunnable(ErrorHandler handler, Exception error, byte type) {
        this.handler = handler;
        this.error = error;
        this.type = type;
    }

    @Override
    public void run() {
        String message = error.getMessage();
        handler.onError(message != null ? message : "Unknown error");
    }
}
