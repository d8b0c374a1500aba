package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

// Hands on to kotlin.collections.MapsKt.emptyMap (the shared empty map).
public final class MapDefaults {
    /** The empty map ShotMapView starts with (no player names). */
    public static final Map EMPTY = MapsKt.emptyMap();

    private MapDefaults() {
    }
}
