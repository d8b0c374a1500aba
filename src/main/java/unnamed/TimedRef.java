/*
 * Immutable pair of a Payload and a millisecond timestamp.
 */
package unnamed;

public final class TimedRef {
    public final Payload payload;
    public final long timeMillis;

    public TimedRef(long timeMillis, Payload payload) {
        this.timeMillis = timeMillis;
        this.payload = payload;
    }
}
