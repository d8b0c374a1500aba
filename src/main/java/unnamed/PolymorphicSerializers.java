/*
 * Looks up the concrete serializer for a polymorphic base: the decoding overload searches by a
 * class name string, and the encoding overload by the value's runtime class. When the lookup gives
 * null, each passes the subtype and base class to v2.throwSubtypeNotRegistered.
 */
package unnamed;

public abstract class PolymorphicSerializers {
    public static final <T extends Object> kl0 findPolymorphicSerializer(u2 serializer, t40 decoder, String str) {
        kl0 deserializer = serializer.findPolymorphicSerializerOrNull(decoder, str);
        if (deserializer != null) {
            return deserializer;
        }
        v2.throwSubtypeNotRegistered(str, serializer.getBaseClass());
        k71.b();
        return null;
    }

    public static final <T extends Object> xy2 findPolymorphicSerializer(u2 serializer, dr0 encoder, T value) {
        xy2 valueSerializer = serializer.findPolymorphicSerializerOrNull(encoder, value);
        if (valueSerializer != null) {
            return valueSerializer;
        }
        // The subtype name comes from uq2.a.b applied to the value's class.
        v2.throwSubtypeNotRegistered(uq2.a.b(value.getClass()), serializer.getBaseClass());
        k71.b();
        return null;
    }
}
