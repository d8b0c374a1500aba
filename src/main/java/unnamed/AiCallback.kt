/*
 * Turns the outcome of an HTTP call, or of a Task, into one resumption of a coroutine continuation
 * that carries an AiResult. The provider byte selects the parsing branch. Value 1 reads a
 * candidates/content/parts body. Value 2 reads a choices/message body. Any other value also reads
 * choices, but first checks for an embedded error object and replaces a blank error body with a
 * message chosen by status code. Transport errors, HTTP errors and parse errors are not thrown;
 * they resume with success = false, so callers check AiResult. onComplete bridges a Task instead
 * and passes its exception or cancellation through.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CancellableContinuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Each instance serves one request, and every path through its callbacks resumes the continuation
 * once.
 */
class AiCallback(
    val continuation: CancellableContinuation<AiResult>,
    val provider: Byte // 1: GEMINI, 2: NVIDIA, 3: OPENROUTER
) : Callback, OnCompleteListener<AiResult> {

    /**
     * Fixes provider to 3, so responses go through the else branch of both callbacks.
     */
    constructor(client: OpenRouterAiClient, continuation: CancellableContinuation<AiResult>) : this(continuation, 3)

    /**
     * Every provider reports a transport failure as code 500. Only the else branch prefixes the
     * exception message with fixed text.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (provider.toInt()) {
            1 -> {
                continuation.resume(
                    AiResult(
                        success = false,
                        errorMessage = e.message,
                        code = 500
                    )
                )
            }
            2 -> {
                continuation.resume(
                    AiResult(
                        success = false,
                        errorMessage = e.message,
                        code = 500
                    )
                )
            }
            else -> {
                continuation.resume(
                    AiResult(
                        success = false,
                        errorMessage = "Ağ bağlantı hatası: ${e.message}",
                        code = 500
                    )
                )
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body can be read only once, so it is read before the status check and reused as the
        // error text on failure. A read that breaks off is reported as a transport failure.
        val responseText = try {
            response.body?.string()
        } catch (e: IOException) {
            // Closes the response before delegating, because this early return skips the close
            // calls at the end of each branch.
            response.close()
            onFailure(call, e)
            return
        }
        when (provider.toInt()) {
            1 -> {
                // Success needs a 2xx status and a body. A 2xx response with a null body falls
                // through to the error branch below.
                if (response.isSuccessful && responseText != null) {
                    try {
                        val json = JSONObject(responseText)
                        val candidates = json.optJSONArray("candidates")
                        
                        // Each opt call returns null when its level is missing, so any gap yields
                        // null. A present "parts" entry without "text" gives an empty string from
                        // optString, and the blank check treats it as an empty answer.
                        val text = candidates
                            ?.optJSONObject(0)
                            ?.optJSONObject("content")
                            ?.optJSONArray("parts")
                            ?.optJSONObject(0)
                            ?.optString("text")

                        if (text.isNullOrBlank()) {
                            continuation.resume(AiResult(false, errorMessage = "Gemini boş yanıt döndürdü."))
                        } else {
                            // Usage stays null when usageMetadata is absent. Missing count fields
                            // read as 0 through optInt.
                            val usage = json.optJSONObject("usageMetadata")?.let {
                                TokenUsage(
                                    inputTokens = it.optInt("promptTokenCount"),
                                    outputTokens = it.optInt("candidatesTokenCount"),
                                    totalTokens = it.optInt("totalTokenCount")
                                )
                            }
                            continuation.resume(AiResult(true, content = text, usage = usage))
                        }
                    } catch (e: Exception) {
                        // Catches the JSONException that JSONObject throws on a body that is not a
                        // JSON object.
                        continuation.resume(AiResult(false, errorMessage = "Parse hatası: ${e.message}"))
                    }
                } else {
                    val retryHeader = response.header("Retry-After")
                    // Only the integer-seconds form is kept. An HTTP-date value, or a missing
                    // header, gives null.
                    val retrySeconds = retryHeader?.toIntOrNull()

                    // The raw body becomes the error text. The status fallback is used only when
                    // the body was null.
                    continuation.resume(
                        AiResult(
                            success = false,
                            errorMessage = responseText ?: "HTTP Hata: ${response.code}",
                            code = response.code,
                            retryAfter = retrySeconds
                        )
                    )
                }
                // Closed after resuming. The body was already consumed, so this only releases the
                // connection.
                response.close()
            }
            2 -> {
                if (response.isSuccessful && responseText != null) {
                    try {
                        val json = JSONObject(responseText)
                        val choices = json.optJSONArray("choices")
                        val content = choices
                            ?.optJSONObject(0)
                            ?.optJSONObject("message")
                            ?.optString("content")
                            
                        if (content.isNullOrBlank()) {
                            continuation.resume(AiResult(false, errorMessage = "NVIDIA boş yanıt döndürdü."))
                        } else {
                            val usage = json.optJSONObject("usage")?.let {
                                TokenUsage(
                                    inputTokens = it.optInt("prompt_tokens"),
                                    outputTokens = it.optInt("completion_tokens"),
                                    totalTokens = it.optInt("total_tokens")
                                )
                            }
                            // Unlike provider 1, the text is trimmed before it is returned.
                            continuation.resume(AiResult(true, content = content.trim(), usage = usage))
                        }
                    } catch (e: Exception) {
                        continuation.resume(AiResult(false, errorMessage = "Parse hatası: ${e.message}"))
                    }
                } else {
                    // This branch does not read Retry-After, so retryAfter keeps its default.
                    continuation.resume(
                        AiResult(
                            success = false,
                            errorMessage = responseText ?: "HTTP Hata: ${response.code}",
                            code = response.code
                        )
                    )
                }
                response.close()
            }
            else -> {
                // OpenRouter
                val statusCode = response.code

                if (response.isSuccessful && responseText != null) {
                    var openRouterApiResponse: ChatCompletion
                    try {
                        val jsonObject = JSONObject(responseText)
                        // A 2xx body that carries an "error" key is still treated as a failure. If
                        // that value is not an object, getJSONObject throws and the catch below
                        // reports it.
                        openRouterApiResponse = if (jsonObject.has("error")) {
                            val errorJson = jsonObject.getJSONObject("error")
                            val errorObj = ApiError(
                                errorJson.optInt("code"),
                                errorJson.optString("message", "Bilinmeyen hata"),
                                errorJson.optString("type")
                            )
                            ChatCompletion(error = errorObj)
                        } else {
                            val choicesArray = jsonObject.optJSONArray("choices")

                            val choicesList = mutableListOf<Choice>()
                            if (choicesArray != null) {
                                // getJSONObject on each choice and on its message throws for a
                                // malformed entry. One bad choice therefore turns the whole
                                // response into an error, not a partial list.
                                for (i in 0 until choicesArray.length()) {
                                    val choiceJson = choicesArray.getJSONObject(i)
                                    val messageJson = choiceJson.getJSONObject("message")
                                    val message = OpenRouterMessage(
                                        messageJson.optString("role"),
                                        messageJson.optString("content")
                                    )
                                    choicesList.add(
                                        Choice(
                                            choiceJson.optInt("index"),
                                            message,
                                            choiceJson.optString("finish_reason")
                                        )
                                    )
                                }
                            }

                            val usageObj = jsonObject.optJSONObject("usage")?.let {
                                TokenUsage(
                                    inputTokens = it.optInt("prompt_tokens"),
                                    outputTokens = it.optInt("completion_tokens"),
                                    totalTokens = it.optInt("total_tokens")
                                )
                            }

                            ChatCompletion(
                                id = jsonObject.optString("id"),
                                model = jsonObject.optString("model"),
                                choices = choicesList,
                                usage = usageObj
                            )
                        }
                    } catch (e: Exception) {
                        // Parse errors become an ApiError with code 0. The AiResult built from it
                        // still reports the HTTP status, not this 0.
                        openRouterApiResponse = ChatCompletion(
                            error = ApiError(0, "Yanıt işleme hatası: ${e.message}", null)
                        )
                    }

                    val error = openRouterApiResponse.error
                    if (error != null) {
                        // The code here is the HTTP status, usually 2xx, because the error arrived
                        // inside a successful response.
                        continuation.resume(
                            AiResult(
                                success = false,
                                errorMessage = error.message,
                                code = response.code
                            )
                        )
                    } else {
                        val choices = openRouterApiResponse.choices
                        if (choices == null) {
                            Log.w("NexAI", "Warning: Choices array is null!")
                        }

                        // Only the first choice is used. A missing content field reads as an empty
                        // string and ends in the blank-content failure below.
                        val content = choices?.firstOrNull()?.message?.content?.trim()

                        if (content.isNullOrBlank()) {
                            continuation.resume(
                                AiResult(
                                    success = false,
                                    errorMessage = "AI yanıtı boş döndü.",
                                    code = response.code
                                )
                            )
                        } else {
                            continuation.resume(
                                AiResult(
                                    success = true,
                                    content = content,
                                    usage = openRouterApiResponse.usage
                                )
                            )
                        }
                    }
                } else {
                    val retryHeader = response.header("Retry-After")
                    val retrySeconds = retryHeader?.toIntOrNull()

                    // A null body becomes an empty string, so the blank check below covers both a
                    // null body and an empty body.
                    var errorMessage = responseText ?: "" // Gelen mesajı temel al

                    // Spesifik durumlar için özelleştirilmiş mesajlar ver
                    if (errorMessage.isNullOrBlank()) {
                        // The mapping applies only when the server sent no text. For example, a
                        // 429 with an empty body and the header "Retry-After: 30" resumes with the
                        // rate-limit message, code 429 and retryAfter 30. The 500..599 range is
                        // tested before 408, and the two do not overlap.
                        errorMessage = when (statusCode) {
                            400 -> "Geçersiz request veya model parametresi (400)"
                            401 -> "API Key geçersiz (401)"
                            403 -> "Yetki yok (403)"
                            404 -> "Model bulunamadı veya model ücretsiz değil (404)"
                            429 -> "Model şu anda yoğun - Rate Limited (429)"
                            in 500..599 -> "OpenRouter sunucu hatası ($statusCode)"
                            408 -> "Zaman aşımı: Sunucu çok geç yanıt verdi."
                            else -> "Bilinmeyen HTTP hatası: $statusCode"
                        }
                    }
                    continuation.resume(
                        AiResult(
                            success = false,
                            errorMessage = errorMessage,
                            code = response.code,
                            retryAfter = retrySeconds
                        )
                    )
                }
                // Runs on both the success and error paths of this branch, after the continuation
                // has been resumed.
                response.close()
            }
        }
    }

    /**
     * An exception takes precedence over cancelled. Otherwise a cancelled result cancels the
     * continuation instead of resuming it with a value.
     */
    // library case: kotlinx-coroutines-play-services' Task.await listener
    override fun onComplete(asyncResult: Task<AiResult>) {
        val exception = asyncResult.exception
        if (exception == null) {
            if (asyncResult.isCanceled) {
                continuation.cancel()
            } else {
                // Reached only for a task that completed without an exception and was not
                // cancelled, so its result is available.
                continuation.resume(asyncResult.result)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
