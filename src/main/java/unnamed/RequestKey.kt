package unnamed

/** Cache key of a video generation: the same model and prompt share one result. */
data class RequestKey(val model: String, val prompt: String)
