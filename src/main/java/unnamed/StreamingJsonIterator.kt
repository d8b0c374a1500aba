/*
 * Decodes successive values of type T from one shared lexer, building a fresh object-mode decoder
 * on each next call until the lexer reaches end of input.
 */
package unnamed

private class StreamingJsonIterator<T>(
    private val json: JsonFormat,
    private val lexer: JsonTokenLexer,
    private val deserializer: ValueDeserializer<T>
) : Iterator<T> {

    override fun hasNext(): Boolean = lexer.isNotEof()

    override fun next(): T = JsonStreamDecoder(json, JsonMode.OBJ, lexer, deserializer.descriptor, null).decodeSerializableValue(deserializer)
}
