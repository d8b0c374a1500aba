package unnamed;

import java.util.List;

/** Gets the results (Movie) of a TMDB title search, or the error text, on the main thread. */
public interface ErrorHandler {
    void onResults(List results);

    void onError(String message);
}
