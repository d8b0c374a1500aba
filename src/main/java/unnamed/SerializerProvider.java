/*
 * Returns the shared ModelSerializer instance typed as a Serializer2.
 */
package unnamed;

public final class SerializerProvider {
    public final Serializer2 serializer() {
        return ModelSerializer.instance;
    }
}
