/*
 * A message type with one int field. Its single static default instance is created and registered
 * with GeneratedMessageBase when the class loads. dynamicMethod answers numbered requests with a
 * flag byte, field layout info, a new instance, a builder or the default instance.
 */
package unnamed;

public final class EnumValueMessage extends GeneratedMessageBase {
    private static final EnumValueMessage DEFAULT_INSTANCE;
    private int bitField;
    private int value_;

    static {
        EnumValueMessage enumValueMessage = new EnumValueMessage();
        DEFAULT_INSTANCE = enumValueMessage;
        GeneratedMessageBase.registerDefaultInstance(enumValueMessage.getClass(), enumValueMessage);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValue(EnumValueMessage value, int value_) {
        // Stores one less than the given number, so 3 is kept as 2, and sets bit 0 of bitField to
        // record the field as set.
        value.value_ = value_ - 1;
        value.bitField |= 1;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Requests 1, 3, 4, 5 and 6 are handled. Any other number, including 2, reaches throw
        // null, which raises NullPointerException.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objectArray = new Object[3];
                objectArray[0] = "";
                objectArray[1] = "";
                objectArray[2] = ProtoFieldInfo.VALUE_VERIFIER;
                return new ProtoInfoFactory(DEFAULT_INSTANCE, "", objectArray);
            }
            case 3: {
                return new EnumValueMessage();
            }
            case 4: {
                return new Builder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        throw null;
    }
}
