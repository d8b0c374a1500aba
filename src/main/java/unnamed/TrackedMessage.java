/*
 * A message carrying a payload and a timestamp, with a presence bit set for each. A shared default
 * instance, registered when the class loads, is the base for new builders and the one returned on
 * request.
 */
package unnamed;

// Field names are kept as-is because the message runtime resolves them reflectively.
public final class TrackedMessage extends GeneratedMessageBase {
    private static final TrackedMessage zzb;
    private int zzd;
    private PayloadMessage zze;
    private long zzf;

    static {
        TrackedMessage trackedMessage = new TrackedMessage();
        zzb = trackedMessage;
        GeneratedMessageBase.registerDefaultInstance(TrackedMessage.class, trackedMessage);
    }

    public static TrackedMessageBuilder newBuilder() {
        return (TrackedMessageBuilder) zzb.createBuilder();
    }

    public static void setPayload(TrackedMessage trackedMessage, PayloadMessage payload) {
        trackedMessage.zze = payload;
        // Bit 1 of zzd records that the payload was set, and bit 2 records the timestamp.
        trackedMessage.zzd |= 1;
    }

    public static void setTimestamp(TrackedMessage trackedMessage, long timestamp) {
        trackedMessage.zzd |= 2;
        trackedMessage.zzf = timestamp;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The operation number is shifted down by one: 1 yields the byte 1, 3 the schema info, 4 a
        // new instance, 5 a builder and 6 the default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ProtoInfoFactory(zzb, "", new Object[]{"", "", ""});
            case 3:
                return new TrackedMessage();
            case 4:
                return new TrackedMessageBuilder(zzb);
            case 5:
                return zzb;
        }
    }
}
