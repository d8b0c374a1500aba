/*
 * Message type with a default instance registered at class load. Its payload slot holds a Payload
 * only when zzd is 2, and parseFrom decodes bytes against the default instance.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageBase {
    private static final SettingsProto DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema
    private Object zze;
    private int zzd = 0;

    @Override 
    public final Object dynamicMethod(int i) {
        // The code is 1-based: 1 returns byte 1, 3 schema info over Payload, 4 a new instance, 5 a
        // value holder and 6 the default instance. Any other code throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", Payload.class});
            case 3:
                return new SettingsProto();
            case 4:
                return new ProtoValueHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final Payload getPayload() {
        if (zzd == 2) {
            return (Payload) zze;
        }
        return Payload.getDefaultInstance();
    }

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        GeneratedMessageBase.registerDefaultInstance(SettingsProto.class, settingsProto);
    }

    public static SettingsProto parseFrom(byte[] bytes) throws InvalidProtoException {
        return (SettingsProto) GeneratedMessageBase.parseFrom(DEFAULT_INSTANCE, bytes);
    }
}
