/*
 * Defines a generated message that holds a list of entries and registers its single default
 * instance when the class loads.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageBase {
    private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
    private ProtoItemList entries = ArrayBackedList2.EMPTY_LIST;

    static {
        GeneratedMessageBase.registerDefault(ProtoRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method codes are 1-based: 1 returns byte 1, 3 builds message info, 4 a new instance, 5 a
        // holder around the default, and 6 the default itself, while 2 and any other code throw a
        // NullPointerException.
        int index = method - 1;
        switch (index) {
            case 0:
                return (byte) 1;
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new ProtoInfoFactory(DEFAULT_INSTANCE, "", new Object[]{"", ProtoSchema.class});
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoValueHolder(DEFAULT_INSTANCE);
            default:
                throw null;
        }
    }
}
