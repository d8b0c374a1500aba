package unnamed

import com.solnezo.launcher.ai.model.AiContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The user's own provider: an OpenAI-compatible chat/completions endpoint taken from the AI Studio
 * settings ("solnezo_custom_ai_prefs": global_base_url, global_api_key, global_model), read through
 * the context of the assistant runtime that asks it. Without a runtime, base URL or key no request
 * is sent and a failed AiResult comes back.
 */
class LocalAiClient : AiProvider {

    private val httpClient by lazy { OkHttpClient() }

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    override suspend fun fetchAiReply(
        context: AiContext,
        systemPrompt: String,
        model: String
    ): AiResult {
        val appContext = AssistantIntentCatalog.instance?.context
            ?: return AiResult(success = false, errorMessage = "AI Studio ayarları okunamadı.")
        val studio = LauncherPrefs(appContext, 1.toByte())
        val apiKey = studio.getGlobalApiKey().trim()
        val baseUrl = (studio.prefs.getString("global_base_url", "") ?: "").trim()
        // The model asked for wins; a blank one falls back to the model saved in the settings.
        val effectiveModel = model.ifBlank { (studio.prefs.getString("global_model", "") ?: "").trim() }
        if (apiKey.isBlank() || baseUrl.isBlank()) {
            return AiResult(success = false, errorMessage = "AI Studio sağlayıcısı ayarlanmamış.")
        }
        val url = if (baseUrl.endsWith("/chat/completions")) baseUrl else baseUrl.trimEnd('/') + "/chat/completions"
        return try {
            val request = Request.Builder()
                .url(url)
                .post(buildRequestBody(systemPrompt, context.userInput, effectiveModel))
                .addHeader("Authorization", "Bearer $apiKey")
                .addHeader("Content-Type", "application/json")
                .build()
            execute(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AiResult(success = false, errorMessage = "İstek hazırlanamadı: ${e.message}")
        }
    }

    /** One system message, then the user turn; the model is left out when none is set. */
    private fun buildRequestBody(systemPrompt: String, userInput: String, model: String): RequestBody {
        val json = JSONObject()
        if (model.isNotBlank()) json.put("model", model)
        val messages = JSONArray()
        messages.put(JSONObject().put("role", "system").put("content", systemPrompt))
        messages.put(JSONObject().put("role", "user").put("content", userInput))
        json.put("messages", messages)
        return json.toString().toRequestBody(jsonMediaType)
    }

    /** The reply has the OpenAI shape, so AiCallback parses it on its OpenRouter path. */
    private suspend fun execute(request: Request): AiResult = suspendCancellableCoroutine { cont ->
        val call = httpClient.newCall(request)
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(AiCallback(cont, 3))
    }
}
