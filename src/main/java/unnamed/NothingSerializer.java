/*
 * Singleton serializer for Kotlin's Nothing type, which has no values. Its descriptor is
 * NothingDescriptor.INSTANCE, and both deserialize and serialize end by throwing instead of
 * returning or writing anything.
 */
package unnamed;

public final class NothingSerializer implements Serializer2 {
    private static final TypeDescriptor descriptor;
    public static final NothingSerializer INSTANCE;

    static {
        INSTANCE = new NothingSerializer();
        descriptor = NothingDescriptor.INSTANCE;
    }

    private NothingSerializer() {
    }

    @Override
    public final Void deserialize(ValueDecoder decoder) {
        // getClass only rejects a null decoder; the decoder is never read.
        decoder.getClass();
        throw new SerializationError("\'kotlin.Nothing\' does not have instances");
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return NothingSerializer.descriptor;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        this.serialize(encoder, ((Void)value));
    }

    public void serialize(ValueEncoder encoder, Void value) {
        encoder.getClass();
        value.getClass();
        throw new SerializationError("\'kotlin.Nothing\' cannot be serialized");
    }
}
