package unnamed

import com.solnezo.launcher.ai.model.IntentPriority
import com.solnezo.launcher.ai.model.ToolCommand

/**
 * A tool command a local parser read from the user's words, with how sure it is (0..1) and the
 * priority class of the intent; the runtime ranks the parsers' intents by these.
 */
data class ToolIntent(
    val command: ToolCommand,
    val confidence: Double,
    val priority: IntentPriority
)
