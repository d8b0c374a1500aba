/*
 * Map serializer descriptor named kotlin.collections.LinkedHashMap, built from a key serializer
 * and a value serializer.
 */
package unnamed;

public final class LinkedHashMapType extends MapSerializerBase {

    public LinkedHashMapType(ElementSerializer keySerializer, ElementSerializer valueSerializer) {
        super("kotlin.collections.LinkedHashMap", keySerializer, valueSerializer, null);
    }
}
