package unnamed;

/**
 * One earthquake report from AFAD, EMSC or USGS as the earthquake widget lists it. The id carries
 * the source prefix ("afad_", "emsc_", "usgs_"); time is in epoch milliseconds, depth in km.
 */
public final class EarthquakeItem {
    public final String id;
    public final long time;
    public final double depth;
    public final double magnitude;
    public final String place;
    public final String magnitudeType;
    public final double latitude;
    public final double longitude;
    /** "AFAD", "EMSC" or "USGS". */
    public final String source;

    public EarthquakeItem(String id, long time, double depth, double magnitude, String place, String magnitudeType, double latitude, double longitude, String source) {
        this.id = id;
        this.time = time;
        this.depth = depth;
        this.magnitude = magnitude;
        this.place = place;
        this.magnitudeType = magnitudeType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
    }
}
