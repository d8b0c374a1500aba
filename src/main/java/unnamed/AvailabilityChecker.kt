/*
 * Decides whether a feature is available. It returns false when no registered source entry is
 * active or when the enabled flag resolves to false. Otherwise it compares one per-process random
 * draw against the resolved ratio.
 */
package unnamed

internal class AvailabilityChecker(
    private val configHolder: ConfigHolder,
    private val secondSource: SecondSource,
    private val ratioResolver: RatioResolver,
    private val extraSource: ExtraSource,
    private val contextProvider: ContextProvider,
) {
    companion object {
        val baseValue = 0

        // Drawn once per process and compared against the resolved ratio.
        private val randomThreshold: Double = Math.random()
    }

    suspend fun checkAvailability(): Boolean {
        return if (!SourceRegistry.loadEntries().values.any { it.state.isActive() }) {
            false
        } else {
            ratioResolver.awaitSources()
            // The primary flag takes precedence, then the fallback; if both return null, the check
            // counts as enabled.
            val enabled = ratioResolver.primary.isEnabled() ?: ratioResolver.fallback.isEnabled() ?: true
            if (!enabled) {
                false
            } else {
                // Example: with a ratio of 0.25, this is true only when the draw is at most 0.25.
                // A process keeps its draw across calls.
                randomThreshold <= ratioResolver.resolveRatio()
            }
        }
    }
}
