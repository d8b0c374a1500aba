/*
 * Sends a two-message chat request to a remote AI service and turns the outcome into an AiResult.
 * fetchAiReply decodes the bundled key, rejects a blank key and builds the JSON body through
 * buildRequestBody. It then suspends in awaitResponse until the enqueued call's AiCallback resumes
 * it.
 */
package unnamed

import com.solnezo.launcher.ai.model.AiContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class OpenRouterAiClient : AiProvider {

    /**
     * Created on the first request and reused for every later call from this instance.
     */
    private val httpClient by lazy { OkHttpClient() }

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    override suspend fun fetchAiReply(
        context: AiContext,
        systemPrompt: String,
        model: String
    ): AiResult {
        // The bundled key is stored XOR-encoded and decoded on each request.
        val encodedKey = ApiKeyData.encoded
        val keyBuilder = StringBuilder()
        for (i in 0 until 73) {
            // Each encoded value is XORed with the mask character at index i mod 16, so the
            // 16-character mask repeats across all 73 positions. encodedKey must hold at least 73
            // entries.
            keyBuilder.append((encodedKey[i] xor "KEY_PLACEHOLDER_"[i % 16].code).toChar())
        }
        var apiKey = keyBuilder.toString()
        val overrideKey = ""
        if (overrideKey.isNotBlank()) {
            apiKey = overrideKey
        }
        val shortKey = if (apiKey.length > 10) {
            apiKey.take(10) + "*".repeat(apiKey.length - 10)
        } else {
            apiKey
        }

        // A blank key ends here with a failed result, before any network call is made.
        if (apiKey.isBlank()) {
            return AiResult(
                success = false,
                errorMessage = "API anahtarı bulunamadı. Lütfen ayarları kontrol edin."
            )
        }

        // An exception thrown while building or sending the request, other than cancellation,
        // becomes a failed AiResult instead of propagating.
        return try {
            val startTime = System.currentTimeMillis()

            val requestBody = buildRequestBody(systemPrompt, context.userInput, model)

            val request = Request.Builder()
                .url("https://openrouter.ai/api/v1/chat/completions")
                .post(requestBody)
                .addHeader("Authorization", "Bearer $apiKey")
                .addHeader("Content-Type", "application/json")
                .addHeader("HTTP-Referer", "https://launcher.example")
                .addHeader("X-Title", "Sample Launcher")
                .addHeader("User-Agent", "SampleLauncherAI/1.0 (Android TV)")
                .build()

            val response = awaitResponse(request)

            val responseTime = System.currentTimeMillis() - startTime

            response

        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation reaches the caller instead of being reported
            // as a failed reply.
            throw e
        } catch (e: Exception) {
            AiResult(
                success = false,
                errorMessage = "İstek hazırlanamadı: ${e.message}"
            )
        }
    }

    /**
     * The system prompt goes first and the user input second, alongside the model name and a fixed
     * temperature of 0.7. The result is serialized as UTF-8 JSON.
     */
    private fun buildRequestBody(systemPrompt: String, userInput: String, model: String): okhttp3.RequestBody {
        val jsonObject = JSONObject()

        jsonObject.put("model", model)

        val messagesArray = JSONArray()

        val systemMessage = JSONObject()
        systemMessage.put("role", "system")
        systemMessage.put("content", systemPrompt)
        messagesArray.put(systemMessage)

        val userMessage = JSONObject()
        userMessage.put("role", "user")
        userMessage.put("content", userInput)
        messagesArray.put(userMessage)

        jsonObject.put("messages", messagesArray)

        jsonObject.put("temperature", 0.7)

        return jsonObject.toString().toRequestBody(jsonMediaType)
    }

    private suspend fun awaitResponse(request: Request): AiResult = suspendCancellableCoroutine { continuation ->
        val call = httpClient.newCall(request)

        // Registered before enqueue, so cancelling the coroutine aborts the underlying HTTP call.
        continuation.invokeOnCancellation { call.cancel() }

        // Only AiCallback holds the continuation, so the AiResult returned here comes from
        // whatever that callback resumes with.
        call.enqueue(AiCallback(this, continuation))
    }

}
