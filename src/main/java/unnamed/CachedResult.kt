package unnamed

import com.solnezo.launcher.ai.model.AIResult

/** A successful generation result kept in AiClient's cache. */
data class CachedResult(val result: AIResult)
