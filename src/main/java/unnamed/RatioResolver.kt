package unnamed

class RatioResolver(
    val primary: ItemModel,
    val fallback: ItemModel
) {

    /** Returns the first value of [primary] or [fallback] that lies in 0..1, else 1.0. */
    fun resolveRatio(): Double {
        // Values outside 0..1, including NaN, are skipped. For example, primary 1.5 and fallback
        // 0.25 give 0.25.
        val fromState = primary.value?.toDouble()
        if (fromState != null && fromState in 0.0..1.0) return fromState
        val fromUri = fallback.value?.toDouble()
        if (fromUri != null && fromUri in 0.0..1.0) return fromUri
        return 1.0
    }

    /** Lets [primary] and then [fallback] run their work, one after the other. */
    suspend fun awaitSources() {
        primary.handle()
        fallback.handle()
    }
}
