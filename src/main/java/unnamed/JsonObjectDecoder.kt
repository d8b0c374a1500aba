package unnamed

private class JsonObjectDecoder(
    json: Json,
    override val value: JsonObject,
) : JsonTreeDecoder(json, value) {
    private val keys = value.keys.toList()
    private val size: Int = keys.size * 2
    private var position = -1

    // Keys and values alternate: even positions read a key, odd positions its value.
    override fun currentElement(tag: String): JsonElement = if (position % 2 == 0) JsonPrimitive(tag) else value.getValue(tag)

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        while (position < size - 1) {
            position++
            return position
        }
        return DECODE_DONE
    }

    override fun elementName(
        desc: SerialDescriptor,
        index: Int,
    ): String = keys[index / 2]

    override fun endStructure(descriptor: SerialDescriptor) {
        // Nothing to check once all pairs have been read.
    }
}
