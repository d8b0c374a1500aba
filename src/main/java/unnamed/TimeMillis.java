/*
 * Time value stored in milliseconds, with microseconds and seconds derived from it. equals and
 * hashCode use millis alone, so the derived fields never affect equality.
 */
package unnamed;

@ty2
public final class TimeMillis {
    public static final TimeMillisCompanion Companion = new TimeMillisCompanion();
    public final long micros;
    public final long millis;
    public final long seconds;

    /**
     * Deserialization constructor in which stub flags which fields were present, and bit 1 for
     * millis is required. Fields missing from bits 2 and 4 are recomputed; for example, stub 1
     * with millis 2500 gives micros 2500000 and seconds 2.
     */
    public TimeMillis(int stub, long millis, long micros, long seconds) {
        if (1 != (stub & 1)) {
            lf2.throwMissingFieldException(stub, 1, TimeMillisSerializer.INSTANCE.getDescriptor());
        }
        this.millis = millis;
        if ((stub & 2) == 0) {
            this.micros = millis * 1000;
        } else {
            this.micros = micros;
        }
        if ((stub & 4) == 0) {
            this.seconds = this.millis / 1000;
        } else {
            this.seconds = seconds;
        }
    }

    /**
     * Seconds truncate toward zero, so 1999 gives 1 and -1500 gives -1.
     */
    public TimeMillis(long ms) {
        this.millis = ms;
        this.micros = 1000 * ms;
        this.seconds = ms / 1000;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimeMillis) {
                return this.millis == ((TimeMillis) other).millis;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.millis;
        // Folds the high 32 bits into the low 32 bits, the same result as Long.hashCode(millis).
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return "Time(ms=" + this.millis + ")";
    }

}
