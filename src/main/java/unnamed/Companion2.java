/*
 * Hands out the shared serializer instance for choice values.
 */
package unnamed;

public final class Companion2 {
    public final Serializer2 serializer() {
        return ChoiceSerializer.INSTANCE;
    }
}
