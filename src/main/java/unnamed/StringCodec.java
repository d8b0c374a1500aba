/*
 * Format that decodes a value from a string using a Descriptor, encodes a value to a string using
 * an xy2, and exposes its ModuleRegistry.
 */
package unnamed;

public interface StringCodec extends FormatBase {
   <T> T decodeFromString(Descriptor deserializer, String string);

   <T> String encodeToString(xy2 serializer, T value);

   @Override
   ModuleRegistry getSerializersModule();
}
