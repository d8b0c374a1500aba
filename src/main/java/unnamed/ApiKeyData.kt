package unnamed

/** Holder of the OpenRouter key; empty, so no bundled key is available and such requests are refused. */
object ApiKeyData {
    @JvmField val encoded = IntArray(0)
}
