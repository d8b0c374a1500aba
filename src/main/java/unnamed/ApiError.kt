package unnamed

/** The "error" object of an OpenRouter response. */
data class ApiError(
    val code: Int,
    val message: String,
    val type: String?
)
