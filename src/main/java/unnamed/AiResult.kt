package unnamed

/**
 * The outcome of one chat request to an AI provider: the reply text on success, otherwise the
 * error text with the HTTP code and the Retry-After seconds when the server sent them.
 */
data class AiResult(
    val success: Boolean,
    val content: String? = null,
    val errorMessage: String? = null,
    val code: Int? = null,
    val retryAfter: Int? = null,
    val usage: TokenUsage? = null
)
