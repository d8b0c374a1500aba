package unnamed;

import java.util.ArrayList;

/** Gets the merged earthquake list (EarthquakeItem) of one fetch, on the main thread. */
public interface EarthquakeListener {
    void onEarthquakesLoaded(ArrayList earthquakeItems);

    void onError(String message);
}
