/*
 * Polls a job URL with blocking GET requests, up to 60 attempts five seconds apart, and turns the
 * first conclusive answer into an AIResult. A successful image or video response is saved by
 * AiClient.saveImageResponse. Otherwise the JSON body is read for a status, an error message or a
 * media URL found by AiClient.extractMediaUrl. An exception in one attempt is logged and the loop
 * continues.
 */
package unnamed

import android.util.Log
import com.solnezo.launcher.ai.model.AIError
import com.solnezo.launcher.ai.model.AIResult
import com.solnezo.launcher.ai.model.GeneratedMedia
import com.solnezo.launcher.ai.model.MediaType
import okhttp3.Request
import org.json.JSONObject

/**
 * Polls an asynchronous generation job at url until it reports media, fails or runs out of
 * attempts. The calls block, so poll() is run on the IO dispatcher. The media is tagged VIDEO;
 * AiClient.generateMedia stamps the requested type afterwards.
 */
class PollingTask(
    val url: String,
    val apiKey: String,
    val client: AiClient,
    val prompt: String
) {
    fun poll(): AIResult {
        val isGoogle = url.contains("googlevapis") || url.contains("gemini")
        // Google-style URLs carry the key as a query parameter unless one is already present, so
        // "/op" becomes "/op?key=K" and "/op?a=1" becomes "/op?a=1&key=K".
        val pollUrl = if (isGoogle && !url.contains("key=")) { if (url.contains("?")) "$url&key=$apiKey" else "$url?key=$apiKey" } else url
        repeat(MAX_ATTEMPTS) {
            try {
                val req = Request.Builder().url(pollUrl).get().apply {
                    if (!isGoogle) addHeader("Authorization", "Bearer ${apiKey.trim()}")
                }.build()
                client.client.newCall(req).execute().use { resp ->
                    val contentType = resp.header("Content-Type") ?: ""
                    // A finished job may answer with the media itself instead of JSON.
                    if (resp.isSuccessful && (contentType.startsWith("image/") || contentType.startsWith("video/"))) {
                        return client.saveImageResponse(resp, prompt, "poll")
                    }
                    val body = resp.body?.string() ?: ""
                    // A 202 goes on to JSON parsing as a pending answer, while any other
                    // unsuccessful code ends polling with the body as the error.
                    if (!resp.isSuccessful && resp.code != 202) {
                        return AIResult(success = false, error = AIError(resp.code, "Polling: $body"))
                    }
                    // An empty or non-JSON body throws here, and the catch below counts it as one
                    // spent attempt.
                    val json = JSONObject(body)
                    val status = (json.optString("status").takeIf { it.isNotBlank() }
                        ?: json.optJSONObject("data")?.optString("status") ?: "").lowercase()
                    if (status in FAILED) {
                        val err = json.opt("error")
                        val msg = (err as? JSONObject)?.optString("message") ?: err?.toString() ?: status
                        return AIResult(success = false, error = AIError(message = msg))
                    }
                    val mediaUrl = client.extractMediaUrl(json)
                    // A URL that comes with a status outside DONE, such as "processing", is not
                    // accepted yet, so polling goes on.
                    if (!mediaUrl.isNullOrBlank() && (status.isBlank() || status in DONE)) {
                        return AIResult(success = true, generatedMedia = GeneratedMedia(MediaType.VIDEO, mediaUrl, null, prompt))
                    }
                }
            } catch (e: Exception) {
                Log.e("UserStudio_Debug", "Polling error: ${e.localizedMessage}")
            }
            // Each attempt that does not return sleeps 5000 ms, so 60 attempts wait about 300
            // seconds before timing out.
            Thread.sleep(INTERVAL_MS)
        }
        return AIResult(success = false, error = AIError(message = "Polling timed out"))
    }

    companion object {
        const val MAX_ATTEMPTS = 60
        const val INTERVAL_MS = 5000L
        val DONE = setOf("completed", "complete", "succeeded", "success", "done", "finished", "ready")
        val FAILED = setOf("failed", "failure", "error", "canceled", "cancelled")
    }
}
