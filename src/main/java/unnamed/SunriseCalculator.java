package unnamed;

/**
 * Results land in fields, so each call on the shared instance overwrites the previous ones.
 */
public final class SunriseCalculator {
    public static SunriseCalculator instance;
    /** Sunrise and sunset (ms since the epoch) of the solar noon nearest to time, with the sun 6 degrees below the horizon. */
    public long riseTime;
    public long setTime;
    /** Whether it is night at time: also for a polar night (no sunrise), not for a polar day (no sunset). */
    public boolean isNight;

    public final void calculate(long time, double lat, double lon) {
        // Milliseconds of the J2000 epoch.
        long epoch = 946728000000L;
        // The long difference becomes a float first, so present-day instants are rounded to 65,536
        // ms steps.
        float days = (time - epoch) / 8.64E7f;
        float meanAnomaly = 0.01720197f * days + 6.24006f;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362d + anomaly;
        double center2 = Math.sin(2.0f * meanAnomaly) * 3.4906598739326E-4d + center;
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0f) * 5.236000106378924E-6d + center2 + 1.796593063d + 3.141592653589793d;
        double lonOffset = -lon / 360.0d;
        double nearestNoon = Math.round(days - 0.0009f - lonOffset) + 0.0009f + lonOffset;
        double transitBase = Math.sin(anomaly) * 0.0053d + nearestNoon;
        double solarTransit = Math.sin(2.0d * eclipticLongitude) * (-0.0069d) + transitBase;
        double asin = Math.asin(Math.sin(0.4092797040939331d) * Math.sin(eclipticLongitude));
        double latRad = 0.01745329238474369d * lat;
        double cosHourAngle = (Math.sin(-0.10471975803375244d) - Math.sin(asin) * Math.sin(latRad)) / (Math.cos(asin) * Math.cos(latRad));
        // When there is no crossing, both times become -1, and isNight separates the two such
        // cases.
        if (cosHourAngle >= 1.0d) {
            this.isNight = true;
            this.riseTime = -1;
            this.setTime = -1;
            return;
        }
        if (cosHourAngle <= -1.0d) {
            this.isNight = false;
            this.riseTime = -1;
            this.setTime = -1;
            return;
        }
        // This is a fraction of a day: 0.25 moves each time by 21,600,000 ms. The sun rises that
        // long before the transit and sets that long after it.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586d);
        this.setTime = Math.round((solarTransit + hourAngle) * 8.64E7d) + epoch;
        long round2 = Math.round((solarTransit - hourAngle) * 8.64E7d) + epoch;
        this.riseTime = round2;
        if (round2 >= time || this.setTime <= time) {
            this.isNight = true;
        } else {
            this.isNight = false;
        }
    }
}
