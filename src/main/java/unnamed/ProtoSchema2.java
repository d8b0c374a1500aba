/*
 * Schema operations for GeneratedMessageBase messages built around the unknown-field set zzc.
 * Equality and hashing look only at zzc. The serialized size is derived per entry of that set and
 * memoized in its memoizedSerializedSize. newInstance makes messages through the default
 * instance's dynamicMethod.
 */
package unnamed;

public final class ProtoSchema2 implements ProtoSchema {
    private final ProtoMessage defaultInstance;

    public ProtoSchema2(SchemaContext context, ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void clearFlag(Object obj) {
        GeneratedMessageBase message = (GeneratedMessageBase) obj;
        UnknownFields fields = message.zzc;
        if (fields.mutable) {
            fields.mutable = false;
        }
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void mergeFromBytes(Object obj, byte[] bytes, int offset, int limit, ParseRegisters registers) {
        GeneratedMessageBase message = (GeneratedMessageBase) obj;
        // EMPTY is compared by identity; a message that still holds the shared empty set gets its
        // own set from create(), so the shared set is not written into.
        if (message.zzc == UnknownFields.EMPTY) {
            message.zzc = UnknownFields.create();
        }
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int getSerializedSize(ProtoMessage message) {
        UnknownFields fields = ((GeneratedMessageBase) message).zzc;
        int size = fields.memoizedSerializedSize;
        // A value of -1 marks the size as not yet computed; an empty set computes and stores 0.
        if (size == -1) {
            int total = 0;
            for (int index = 0; index < fields.count; index++) {
                // Shifting out the low three bits of a tag leaves the field number; for example,
                // tag 26 gives 26 >>> 3 = 3.
                int fieldNumber = fields.tags[index] >>> 3;
                ByteData data = (ByteData) fields.objects[index];
                int firstTagSize = CodedOutput.varintSize(8);
                int secondTagSize = CodedOutput.varintSize(16);
                int numberSize = CodedOutput.varintSize(fieldNumber) + secondTagSize;
                int thirdTagSize = CodedOutput.varintSize(24);
                int length = data.size();
                // Per entry: twice varintSize(8), then varintSize(16) plus the varint size of the
                // field number, then combineSizes of the payload length with varintSize(24). Field
                // number 5 with a 10-byte payload adds 2 × varintSize(8) + varintSize(16) +
                // varintSize(5) + combineSizes(10, 10, varintSize(24)).
                total += firstTagSize + firstTagSize + numberSize + CommonUtils.combineSizes(length, length, thirdTagSize);
            }
            // The computed size is cached for later calls.
            fields.memoizedSerializedSize = total;
            return total;
        }
        return size;
    }

    @Override
    public final boolean isEqual(GeneratedMessageBase first, GeneratedMessageBase second) {
        // Uses only zzc, like hashCode below, so equal messages here also hash equally.
        return first.zzc.equals(second.zzc);
    }

    @Override
    public final void mergeFrom(Object target, Object source) {
        // Target comes first and source second, the same order in which they are received.
        SchemaUtils.mergeUnknownFields(target, source);
    }

    @Override
    public final GeneratedMessageBase newInstance() {
        ProtoMessage instance = this.defaultInstance;
        if (instance instanceof GeneratedMessageBase) {
            // For a SettingsMessage default, dynamicMethod(4) returns a fresh SettingsMessage, and
            // dynamicMethod(5) returns a new SettingsMessageBuilder.
            return (GeneratedMessageBase) ((GeneratedMessageBase) instance).dynamicMethod(4);
        }
        MessageBuilder builder = (MessageBuilder) ((GeneratedMessageBase) instance).dynamicMethod(5);
        boolean mutable = builder.instance.isMutable();
        GeneratedMessageBase message = builder.instance;
        if (!mutable) {
            return message;
        }
        SchemaRegistry.INSTANCE.schemaFor(message.getClass()).clearFlag(message);
        message.markImmutable();
        return builder.instance;
    }

    @Override
    public final int hashCode(GeneratedMessageBase message) {
        return message.zzc.hashCode();
    }

    @Override
    public final boolean isInitialized(Object obj) {
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void skipField(Object obj, ProtoWriter writer) {
        obj.getClass();
        throw new ClassCastException();
    }
}
