package unnamed

import android.content.Context
import android.util.Log
import com.solnezo.launcher.AiDebugFragment
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.ActiveScreen
import com.solnezo.launcher.ai.model.ContextMode
import com.solnezo.launcher.ai.model.ToolCommand
import com.solnezo.launcher.ai.model.ToolResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The assistant runtime built once by AssistantIntentCatalog.getInstance. A query is first
 * understood locally (the parsers, among them the phrase rules of appListState); a local intent
 * runs through the tool dispatcher. Anything else is a chat question for the AI providers
 * (processCloudQuery). Results go to the request's ToolListener; a successful reply is also
 * spoken, and speaking is true meanwhile.
 */
class AssistantRuntime(
    val context: Context,
    val config: SttSession,
    @JvmField val appListState: AppListState,
    val actionRegistry: ActionRegistry,
    val eventDispatcher: AssistantEventDispatcher,
    val eventBus: EventBus,
    val toolDispatcher: ToolDispatcher,
    val assistantSession: ReasoningLearner,
    val statsView: ResultHandler,
    val actionLog: ActionLog,
    val content: ContentInfoWrapper,
    val quotaPipeline: QuotaPipeline,
    val parsers: List<ScreenSuggester>,
    val permissionEngine: ContentInfoWrapper,
    val prefStore: NexAiContextBuilder,
    val popupPrinter: ResponseFormatter,
    val prefsReader: LauncherPrefs,
    val screenNavigation: TelemetryClient
) {
    /** True from the moment a reply is about to be spoken until its speech has ended. */
    @JvmField @Volatile var speaking = false

    @JvmField val ttsHolder = TtsManager(context)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val responseParser by lazy { ResponseParser() }

    /** Handles one chat query; the result goes to listener.publishResult. */
    fun handleQuery(query: String, listener: ToolListener) {
        scope.launch {
            val intent = resolveLocally(query)
            val result = if (intent != null) {
                executeCommand(intent.command, listener, false, null, false)
            } else {
                processCloudQuery(query, listener)
            }
            val reply = result.message
            val speak = result.success && !reply.isNullOrBlank()
            if (speak) speaking = true
            listener.publishResult(result)
            if (speak) speak(reply!!)
        }
    }

    /** The debug console: the same path, every step written to the fragment's log. */
    fun processCommand(command: String, fragment: AiDebugFragment) {
        handleQuery(command, object : ToolListener {
            override fun reportStatus(status: String, step: Int?) = fragment.appendLog(if (step == null) status else "$step: $status")
            override fun dispatchCommand(bridgeMessage: ToolCommand) = fragment.appendLog("→ $bridgeMessage")
            override fun publishResult(result: ToolResult) = fragment.appendLog((if (result.success) "✓ " else "✗ ") + (result.message ?: ""))
            override fun logMessage(log: String) = fragment.appendLog(log)
        })
    }

    /**
     * Asks every parser and keeps the intent of highest priority weight, then highest
     * confidence; null when no parser understood the query.
     */
    suspend fun resolveLocally(query: String): ToolIntent? = withContext(Dispatchers.Default) {
        val intents = ArrayList<ToolIntent>()
        for (parser in parsers) {
            try {
                parser.suggestForScreen(query, ActiveScreen.HOME)?.filterIsInstance<ToolIntent>()?.let { intents.addAll(it) }
            } catch (e: Exception) {
                Log.e("NexAI", "parser failed: ${parser.javaClass.simpleName}", e)
            }
        }
        intents.maxWithOrNull(compareBy<ToolIntent>({ it.priority.weight }, { it.confidence }))
    }

    /**
     * Runs one tool command through the tool dispatcher. announce reports the command to the
     * listener first; speakResult speaks the result's message.
     */
    suspend fun executeCommand(command: ToolCommand, listener: ToolListener, announce: Boolean, sessionId: String?, speakResult: Boolean): ToolResult {
        if (announce) listener.dispatchCommand(command)
        listener.logMessage("tool ${command.toolId}" + (sessionId?.let { " ($it)" } ?: ""))
        val result = try {
            when (val out = toolDispatcher.dispatch(command)) {
                is ToolResult -> out
                else -> ToolResult(true)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("NexAI", "tool ${command.toolId} failed", e)
            ToolResult(false, e.message)
        }
        if (speakResult && !result.message.isNullOrBlank()) speak(result.message)
        return result
    }

    /** Runs one tool command for a Java caller (the media picker); the result goes to listener.publishResult. */
    fun runCommand(command: ToolCommand, listener: ToolListener) {
        scope.launch { listener.publishResult(executeCommand(command, listener, false, null, false)) }
    }

    /** Reports a status line to listener, and speaks it when speakIt is set. */
    suspend fun reportMessage(message: String, step: Int?, listener: ToolListener, speakIt: Boolean): ToolResult {
        listener.reportStatus(message, step)
        return if (speakIt) speak(message) else ToolResult(true)
    }

    /**
     * A chat question for the providers of the catalog's registry (actionRegistry.first), asked in
     * its order (NVIDIA, OpenRouter "Cloud", the user's AI Studio provider "CustomAI") under the
     * program's system prompt (NexAiContextBuilder's RICH context with the tool catalog,
     * AssistantHelpers.buildChatPrompt). A provider that refuses (no key, no AI Studio settings, an
     * HTTP error) passes the question on; when none answers, the failure notice comes back. A reply
     * that is a tool plan runs its steps through the tool dispatcher; other replies are the answer.
     */
    suspend fun processCloudQuery(prompt: String, listener: ToolListener): ToolResult {
        val aiContext = prefStore.buildContext(prompt, null, ContextMode.RICH)
        val systemPrompt = AssistantHelpers.buildChatPrompt(aiContext)
        @Suppress("UNCHECKED_CAST")
        for (provider in actionRegistry.first as List<AiProvider>) {
            val reply = provider.fetchAiReply(aiContext, systemPrompt, "")
            val text = reply.content?.trim().orEmpty()
            if (!reply.success || text.isBlank()) {
                listener.logMessage("${provider.javaClass.simpleName}: ${reply.errorMessage}")
                continue
            }
            (listener as? ProviderRequest)?.providerName = when (provider) {
                is LocalAiClient -> "CustomAI"
                is OpenRouterAiClient -> "Cloud"
                else -> "NVIDIA"
            }
            val plan = responseParser.parseResponse(text) as? ToolCallResult ?: return ToolResult(true, text)
            var result = ToolResult(true)
            for (command in plan.commands) {
                result = executeCommand(command as ToolCommand, listener, true, null, false)
                if (!result.success) break
            }
            return result
        }
        return ToolResult(false, context.getString(R.string.ai_response_fail))
    }

    /** Speaks text through ttsHolder; speaking stays true until the utterance has ended. */
    suspend fun speak(text: String): ToolResult {
        speaking = true
        return try {
            speakText(ttsHolder, text)
        } finally {
            speaking = false
        }
    }
}
