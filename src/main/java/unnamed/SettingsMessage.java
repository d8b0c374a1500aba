/*
 * Generated-message type with a shared default instance that is made and registered when the class
 * loads. Static setters write fields and set presence bits in zzd, and the three payload kinds
 * share the slot zzf, tagged by zze. dynamicMethod answers the schema's requests for a new
 * message, a builder or the default instance.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase {
    /**
     * Shared default instance; dynamicMethod(6) returns it, and newBuilder and new builders start
     * from it.
     */
    private static final SettingsMessage zzb;
    /**
     * Presence bits: value 1 is set by setLevel and value 2 by setStatus; the bits are only ever
     * set here, never cleared.
     */
    private int zzd;
    private Object zzf;
    /**
     * Payload tag: 0 means none, 2 plain, 3 voice and 4 remote.
     */
    private int zze = 0;
    private int zzg;
    private int zzh;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        zzb = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public static void setLevel(SettingsMessage logMessage, int level) {
        // Stored one below the given level; for example, level 3 is kept as 2.
        logMessage.zzg = level - 1;
        logMessage.zzd |= 1;
    }

    public static void setStatus(SettingsMessage settingsMessage, StatusKind status) {
        settingsMessage.zzh = status.number;
        settingsMessage.zzd |= 2;
    }

    /**
     * All three payload setters write the same slot zzf, so setting one payload replaces whichever
     * was set before.
     */
    public static void setPlainPayload(SettingsMessage logMessage, PlainPayload plainPayload) {
        logMessage.zzf = plainPayload;
        logMessage.zze = 2;
    }

    public static void setVoicePayload(SettingsMessage logMessage, VoicePayload voicePart) {
        logMessage.zzf = voicePart;
        logMessage.zze = 3;
    }

    public static void setRemotePayload(SettingsMessage logMessage, RemotePayload remotePayload) {
        logMessage.zzf = remotePayload;
        logMessage.zze = 4;
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) zzb.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int generatedMessageV3MethodToInvoke) {
        // Maps the request by its argument: 1 gives the byte 1, 3 a ProtoInfoFactory, 4 a new
        // empty message, 5 a builder on the default instance and 6 the default instance. Any other
        // value, such as 2 or 7, throws NullPointerException.
        int i = generatedMessageV3MethodToInvoke - 1;
        if (i != 0) {
            if (i == 2) {
                return new ProtoInfoFactory(zzb, "", new Object[]{"", "", "", "", ProtoFieldInfo.LEVEL_VERIFIER, PlainPayload.class, VoicePayload.class, RemotePayload.class, "", ProtoFieldInfo.STATUS_VERIFIER});
            } else if (i == 3) {
                return new SettingsMessage();
            } else {
                if (i == 4) {
                    return new SettingsMessageBuilder(zzb);
                }
                if (i == 5) {
                    return zzb;
                }
                throw null;
            }
        }
        return (byte) 1;
    }

    public final RemotePayload getRemotePayload() {
        // Any tag other than 4, including a fresh message's 0, gives the RemotePayload default
        // instead of null.
        if (this.zze == 4) {
            return (RemotePayload) this.zzf;
        }
        return RemotePayload.getDefaultInstance();
    }
}
