package unnamed

import com.solnezo.launcher.ai.model.AiContext

/** A chat provider the assistant can ask: one reply for the user's input under a system prompt. */
interface AiProvider {
    suspend fun fetchAiReply(context: AiContext, systemPrompt: String, model: String): AiResult
}
