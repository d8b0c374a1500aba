package unnamed

/** Token counts a provider reports for one request. */
data class TokenUsage(
    val inputTokens: Int,
    val outputTokens: Int,
    val totalTokens: Int
)
