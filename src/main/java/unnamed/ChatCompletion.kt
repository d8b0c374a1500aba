package unnamed

/** A parsed OpenRouter chat/completions response; error is set instead of choices on failure. */
data class ChatCompletion(
    val id: String? = null,
    val model: String? = null,
    val choices: List<Choice>? = null,
    val usage: TokenUsage? = null,
    val error: ApiError? = null
)
