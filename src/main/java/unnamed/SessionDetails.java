/*
 * Value object for one session: its id, the first session's id, an index and a start time in
 * microseconds, compared and hashed field by field. The five-argument constructor serves a
 * serializer and checks which fields were seen, while the four-argument one takes values directly
 * with no check.
 */
package unnamed;

@ty2
public final class SessionDetails {
    public static final vz2 Companion = new vz2();
    public final String firstSessionId;
    public final String sessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;

    public SessionDetails(int seenFields, String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        // All four fields must have been present in the serialized form.
        if (15 != (seenFields & 15)) {
            // Each field has one bit in seenFields, and mask 15 covers the four low bits; 7 gives
            // 7 & 15 = 7, not 15, so this throws, and bits above the fourth are ignored.
            lf2.throwMissingFieldException(seenFields, 15, uz2.a.getDescriptor());
        }
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        return k20.b(this.sessionId, sessionDetails.sessionId) && k20.b(this.firstSessionId, sessionDetails.firstSessionId) && this.sessionIndex == sessionDetails.sessionIndex && this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs;
    }

    @Override
    public final int hashCode() {
        // sessionId is hashed directly, so it must not be null here; the other fields are combined
        // through helpers that take 31, and the timestamp's hash is added last.
        return Long.hashCode(this.sessionStartTimestampUs) + wg1.f(this.sessionIndex, y30.c(this.sessionId.hashCode() * 31, 31, this.firstSessionId), 31);
    }

    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ", firstSessionId=" + this.firstSessionId + ", sessionIndex=" + this.sessionIndex + ", sessionStartTimestampUs=" + this.sessionStartTimestampUs + ')';
    }
}
