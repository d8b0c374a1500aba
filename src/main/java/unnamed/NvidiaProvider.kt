/*
 * Builds a chat completion request from a system message and the user's input, sends it
 * asynchronously through a lazily created HTTP client, and turns the outcome into an AiResult.
 * fetchAiReply first assembles the API key and picks a model, then calls buildRequestBody and
 * execute in that order. execute bridges the client's callback into the suspending caller and
 * cancels the HTTP call if the coroutine is cancelled. Failures other than cancellation are
 * returned as a failed AiResult instead of being thrown.
 */
package unnamed

import android.util.Log
import com.solnezo.launcher.ai.model.AiContext
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends chat completion requests to https://integrate.api.nvidia.com/v1/chat/completions
 */
class NvidiaProvider : AiProvider {

    /**
     * Created on the first read of client.value, which happens in the first execute call.
     */
    val client = lazy(LazyValueFactory(4))

    val jsonType = "application/json; charset=utf-8".toMediaType()

    override suspend fun fetchAiReply(
        context: AiContext,
        systemPrompt: String,
        model: String
    ): AiResult {
        // The API key is stored XOR-encoded
        val encodedKey = EncodedKeys.nvidiaApiKey
        val keyBuilder = StringBuilder()
        // Each of the first 70 entries is XORed with the key string, cycling through it by i % 16,
        // so encodedKey must hold at least 70 entries or indexing throws.
        for (i in 0 until 70) {
            keyBuilder.append((encodedKey[i] xor "YOUR_XOR_KEY_HERE"[i % 16].code).toChar())
        }
        val apiKey = ""
            .ifBlank { keyBuilder.toString() }

        // A blank model, including one made only of whitespace, falls back to the default model.
        val effectiveModel = model
            .ifBlank { "nvidia/nemotron-3.5-lightning-30b-a3b" }

        // Checked before any request is built, so a missing key causes no network call.
        if (apiKey.isBlank()) {
            return AiResult(
                success = false,
                errorMessage = "NVIDIA API anahtarı bulunamadı."
            )
        }

        // Exceptions from building or executing the request, other than cancellation, are logged
        // and returned as a failed AiResult that includes e.message.
        return try {
            System.currentTimeMillis()

            val requestBody = buildRequestBody(
                systemPrompt = systemPrompt,
                userInput = context.userInput,
                model = effectiveModel
            )

            val request = Request.Builder()
                .url("https://integrate.api.nvidia.com/v1/chat/completions")
                .post(requestBody)
                .addHeader("Authorization", "Bearer $apiKey")
                .addHeader("Content-Type", "application/json")
                .build()

            val result = execute(request)
            System.currentTimeMillis()
            result
        } catch (e: CancellationException) {
            // Rethrown because CancellationException is an Exception, and the catch below would
            // otherwise turn cancellation into an ordinary failed result.
            throw e
        } catch (e: Exception) {
            Log.e("NexAI", "NvidiaProvider: Error", e)
            AiResult(success = false, errorMessage = "NVIDIA isteği başarısiz: ${e.message}")
        }
    }

    fun buildRequestBody(
        systemPrompt: String,
        userInput: String,
        model: String
    ): RequestBody {
        // Example: model m, system s and user u give
        // {"model":m,"messages":[{"role":"system","content":s},{"role":"user","content":u}],"temperature":0.5,"top_p":1.0,"max_tokens":1024},
        // though JSONObject does not fix key order.
        val json = JSONObject().apply {
            put("model", model)
            put("messages", JSONArray().apply {
                put(JSONObject().apply {
                    put("role", "system")
                    put("content", systemPrompt)
                })
                put(JSONObject().apply {
                    put("role", "user")
                    put("content", userInput)
                })
            })
            put("temperature", 0.5)
            put("top_p", 1.0)
            put("max_tokens", 1024)
        }
        return json.toString().toRequestBody(jsonType)
    }

    suspend fun execute(request: Request): AiResult =
        suspendCancellableCoroutine { cont ->
            val call = (client.value as OkHttpClient).newCall(request)
            // Registered before enqueue, so cancelling the coroutine also cancels the call.
            cont.invokeOnCancellation(CallCancelHandler(call, 1))
            // enqueue returns at once; the callback is handed cont and decides when and how this
            // suspension ends.
            call.enqueue(AiCallback(cont, 2))
        }
}
