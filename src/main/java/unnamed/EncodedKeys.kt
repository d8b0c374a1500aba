package unnamed

/** Holder of the NVIDIA key; empty, so no bundled key is available and such requests are refused. */
object EncodedKeys {
    @JvmField val nvidiaApiKey = IntArray(0)
}
