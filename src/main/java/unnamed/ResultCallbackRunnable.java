package unnamed;

import java.util.List;

/** Hands a search's results to its handler; posted to the main thread. type: 0 TV, other movies. */
public final class ResultCallbackRunnable implements Runnable {
    public final ErrorHandler handler;
    public final List results;
    public final byte type;

    public ResultCallbackRunnable(ErrorHandler handler, List results, byte type) {
        this.handler = handler;
        this.results = results;
        this.type = type;
    }

    @Override
    public void run() {
        handler.onResults(results);
    }
}
