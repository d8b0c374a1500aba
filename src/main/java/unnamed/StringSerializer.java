/*
 * Singleton serializer for strings. Its descriptor names kotlin.String, decoding reads a string
 * from the decoder and encoding writes one to the encoder.
 */
package unnamed;

public final class StringSerializer implements Serializer2 {
    public static final StringSerializer INSTANCE = new StringSerializer();
    private static final ly2 descriptor = new PrimitiveDescriptor("kotlin.String", SealedState.Stopped.INSTANCE);

    private StringSerializer() {
    }

    @Override
    public final ly2 getDescriptor() {
        return descriptor;
    }
    @Override
    public final String deserialize(bf0 decoder) {
        decoder.getClass();
        return decoder.decodeString();
    }
    @Override
    public final void serialize(dr0 encoder, Object obj) {
        // The untyped overload casts to String, so a value of any other type throws
        // ClassCastException.
        serialize(encoder, (String) obj);
    }

    public final void serialize(dr0 encoder, String str) {
        encoder.getClass();
        // The getClass calls act as null checks, throwing NullPointerException for a null encoder
        // or value.
        str.getClass();
        encoder.encodeString(str);
    }
}
