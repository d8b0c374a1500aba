package unnamed

import android.content.Context
import android.util.Log
import com.solnezo.launcher.AiDebugFragment
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.ActiveScreen
import com.solnezo.launcher.ai.model.ToolCommand
import com.solnezo.launcher.ai.model.ToolResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The assistant runtime built once by AssistantIntentCatalog.getInstance. A query is first
 * understood locally (the parsers, among them the phrase rules of appListState); a local intent
 * runs through the tool dispatcher. Anything else is a chat question for the user's own AI
 * provider (AI Studio settings: global_base_url, global_api_key, global_model). Results go to the
 * request's ToolListener; a successful reply is also spoken, and speaking is true meanwhile.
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

    private val httpClient by lazy {
        OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build()
    }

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
     * Chat through the user's own provider (AI Studio settings), an OpenAI-compatible
     * chat/completions endpoint at global_base_url. Without a base URL and key the query fails.
     */
    suspend fun processCloudQuery(prompt: String, listener: ToolListener): ToolResult {
        val studio = LauncherPrefs(context, 1.toByte())
        val apiKey = studio.getGlobalApiKey().trim()
        val baseUrl = (studio.prefs.getString("global_base_url", "") ?: "").trim()
        val model = (studio.prefs.getString("global_model", "") ?: "").trim()
        if (apiKey.isBlank() || baseUrl.isBlank()) {
            listener.logMessage("no AI Studio provider set")
            return ToolResult(false, context.getString(R.string.ai_response_fail))
        }
        (listener as? ProviderRequest)?.providerName = "CustomAI"
        val url = if (baseUrl.endsWith("/chat/completions")) baseUrl else baseUrl.trimEnd('/') + "/chat/completions"
        val body = JSONObject().apply {
            if (model.isNotBlank()) put("model", model)
            put("messages", JSONArray().put(JSONObject().put("role", "user").put("content", prompt)))
        }
        return withContext(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url)
                    .addHeader("Authorization", "Bearer $apiKey")
                    .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        listener.logMessage("AI Studio HTTP ${response.code}")
                        return@use ToolResult(false, null, response.code)
                    }
                    val reply = JSONObject(text).optJSONArray("choices")?.optJSONObject(0)
                        ?.optJSONObject("message")?.optString("content").orEmpty().trim()
                    if (reply.isBlank()) ToolResult(false) else ToolResult(true, reply)
                }
            } catch (e: Exception) {
                Log.e("NexAI", "AI Studio request failed", e)
                ToolResult(false, e.message)
            }
        }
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
