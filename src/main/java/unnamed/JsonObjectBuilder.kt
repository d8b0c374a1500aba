package unnamed

import java.util.LinkedHashMap

/**
 * Represents a DSL builder for constructing [JsonObject] instances.
 */
@RuntimeMarker
public class JsonObjectBuilder {
    /**
     * LinkedHashMap keeps insertion order. Putting an existing key replaces its value but keeps
     * its original place.
     */
    private val content = LinkedHashMap<String, JsonElement>()

    /** Create an instance of [JsonObject] with [content]. */
    public fun build(): JsonObject = JsonObject(content)

    /** Stores [element] under [key] and returns the element previously stored there, or `null`. */
    public fun put(key: String, element: JsonElement): JsonElement? = content.put(key, element)
}
