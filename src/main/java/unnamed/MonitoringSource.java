/*
 * Three monitoring source constants; the empty constructor stores nothing.
 */
package unnamed;

public enum MonitoringSource {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI;

    MonitoringSource() {
    }
}
