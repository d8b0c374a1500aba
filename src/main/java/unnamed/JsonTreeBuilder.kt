/*
 * Collects an object's encoded properties into an insertion-ordered map keyed by property name and
 * hands that map out as a tree object. Null property values are dropped unless explicit nulls are
 * configured.
 */
package unnamed

internal open class JsonTreeBuilder(
    json: JsonFormat,
    nodeConsumer: ElementConsumer
) : JsonTreeEncoderBase(json, nodeConsumer) {

    val content: MutableMap<String, JsonTreeElement> = LinkedHashMap()

    override fun <T : Any> encodeNullableSerializableElement(descriptor: ElementDescriptor, index: Int, serializer: ValueSerializer<T>, value: T?) {
        // null values are skipped unless explicit nulls are enabled
        if (value == null && !configuration.explicitNulls) return
        super.encodeNullableSerializableElement(descriptor, index, serializer, value)
    }

    /**
     * Each call wraps the same live map, so later puts also show up in objects already returned.
     */
    override fun getCurrent(): JsonTreeElement = JsonTreeObject(content)
    override fun putElement(key: String, element: JsonTreeElement) {
        content[key] = element
    }
}
