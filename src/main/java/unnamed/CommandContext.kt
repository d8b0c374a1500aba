package unnamed

import com.solnezo.launcher.ai.model.ToolCommand

/** One command under reasoning: the command, the (normalized) input that is its goal, and the input's variants. */
data class CommandContext(val command: ToolCommand, val goal: String, val variants: List<String>)
