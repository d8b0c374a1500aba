/*
 * Message with three presence-tracked fields (an id, a schedule and a priority) and three payload
 * types that share one storage slot. The static setters write fields directly and set the matching
 * bit in zzd or the case number in zze. newBuilder, parseFrom and dynamicMethod all work from the
 * single registered DEFAULT_INSTANCE.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {

    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    // Field names are resolved reflectively by the protobuf runtime.
    private int zzd;
    /**
     * Holds whichever payload was set last; zze records which type it is.
     */
    private Object zzf;
    private int zzg;
    private ScheduleMessage zzh;
    private int zzi;
    /**
     * 0 means no payload is set; the payload setters use 4, 6 and 7.
     */
    private int zze = FIELD_NOT_SET;

    static {
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Replaces any PayloadB or PayloadC stored earlier, since all three share zzf.
     */
    public static void setPayloadA(ConfigMessage configMessage, PayloadA payloadA) {
        configMessage.zzf = payloadA;
        configMessage.zze = 7;
    }

    public static void setPayloadB(ConfigMessage configMessage, PayloadB payloadB) {
        configMessage.zzf = payloadB;
        configMessage.zze = 6;
    }

    public static void setId(ConfigMessage configMessage, int value) {
        // Stores the argument minus one, so passing 3 keeps 2.
        configMessage.zzg = value - 1;
        configMessage.zzd |= 1;
    }

    public static void setPriority(ConfigMessage configMessage, PriorityValue priorityValue) {
        configMessage.zzi = priorityValue.number;
        configMessage.zzd |= 4;
    }

    public static void setSchedule(ConfigMessage configMessage, ScheduleMessage scheduleMessage) {
        configMessage.zzh = scheduleMessage;
        configMessage.zzd |= 2;
    }

    public static void setPayloadC(ConfigMessage configMessage, PayloadC payloadC) {
        configMessage.zzf = payloadC;
        configMessage.zze = 4;
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ConfigMessage) GeneratedMessageBase.parseBytes(DEFAULT_INSTANCE, data);
    }

    @Override
    public final Object dynamicMethod(int i10) {
        // Dispatches on a method code. 1 yields 1, 3 the field layout, 4 a new empty message, 5 a
        // builder, and 6 the default instance, which ProtoPrinter compares against to spot unset
        // messages. 2 and any other code throw a NullPointerException.
        switch (i10 - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ProtoInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoFieldInfo.ID_VERIFIER, "", PayloadC.class, "", ProtoFieldInfo.PRIORITY_VERIFIER, PayloadB.class, PayloadA.class});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final PayloadA getPayloadA() {
        // Falls back to PayloadA's default when the slot holds another payload type or nothing.
        return zze == 7 ? (PayloadA) zzf : PayloadA.getDefaultInstance();
    }

    private static final int FIELD_NOT_SET = 0;
}
