/*
 * Turns a text prompt into a generated image or video by calling one of several remote HTTP
 * generation services and wrapping the outcome in an AIResult. generateMedia is the entry point:
 * it picks a backend from the URL and media type, and each backend builds its own JSON request. A
 * backend either returns the media directly, saves returned bytes under the public Documents
 * directory, or hands a polling URL to PollingTask, which receives this client. Deep JSON searches
 * (extractImageData, extractMediaUrl, extractTaskId, isUsableUrl) pull data out of response shapes
 * that differ by service. Failed requests become AIResult errors and are reported to Crashlytics.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Base64
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.AIError
import com.solnezo.launcher.ai.model.AIResult
import com.solnezo.launcher.ai.model.GeneratedMedia
import com.solnezo.launcher.ai.model.MediaType
import com.solnezo.launcher.ai.model.ToolCommand
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

class AiClient(val context: Context, val parser: ResponseParser) {
    val prefs = LauncherPrefs(context, 1.toByte())
    /**
     * Built from the shared factory client with newBuilder, so OkHttp reuses its connection pool
     * and dispatcher. The 90-second read timeout covers slow generation responses; the connect
     * timeout stays at 15 seconds.
     */
    val client = HttpClientFactory.getClient().newBuilder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .build()

    /**
     * A null localizedMessage becomes an empty message, so callers always get a non-null AIError.
     */
    private fun errorResult(e: Exception) = AIResult(success = false, error = AIError(message = e.localizedMessage ?: ""))

    private fun logAndError(tag: String, e: Exception): AIResult {
        Log.e("UserStudio_Debug", "$tag: ${e.localizedMessage}")
        return errorResult(e)
    }

    /**
     * Closing the response is left to the caller's use block. JSON bodies are searched for base64
     * image data first, then for a media URL. Any other content type is streamed to a .png file as
     * raw bytes.
     */
    fun saveImageResponse(response: Response, prompt: String, tag: String): AIResult {
        return try {
            val body = response.body ?: return AIResult(success = false, error = AIError(message = "No data"))
            // Reads the error body into the message, so the HTTP code and the server's text both
            // reach the caller.
            if (!response.isSuccessful) return AIResult(success = false, error = AIError(response.code, "API Error: ${body.string()}"))

            val contentType = response.header("Content-Type") ?: ""
            val docsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            // Output goes to a subfolder of public Documents. The tag plus the current millis
            // keeps file names apart between backends, for example "cf_…png" and "oa_…png".
            val aiDir = File(docsDir, "SampleAI").apply { if (!exists()) mkdirs() }
            val file = File(aiDir, "${tag}_${System.currentTimeMillis()}.png")

            if (contentType.contains("application/json")) {
                val json = JSONObject(body.string())
                val base64Data = extractImageData(json)
                if (!base64Data.isNullOrBlank()) {
                    // Strips a data-URI prefix. For example, "data:image/png;base64,AAAA" becomes
                    // "AAAA" before decoding.
                    val cleanBase64 = if (base64Data.contains(",")) base64Data.substringAfter(",") else base64Data
                    val decodedBytes = Base64.decode(cleanBase64, Base64.DEFAULT)
                    FileOutputStream(file).use { it.write(decodedBytes) }
                    AIResult(success = true, generatedMedia = GeneratedMedia(MediaType.IMAGE, null, file.absolutePath, prompt))
                } else {
                    // Used only when no inline image is found; the URL is returned as is and
                    // nothing is written to disk.
                    val mediaUrl = extractMediaUrl(json)
                    if (!mediaUrl.isNullOrBlank()) AIResult(success = true, generatedMedia = GeneratedMedia(MediaType.IMAGE, mediaUrl, null, prompt))
                    else AIResult(success = false, error = AIError(message = "JSON response does not contain image data"))
                }
            } else {
                // A non-JSON success body is treated as the image bytes themselves.
                body.byteStream().use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
                AIResult(success = true, generatedMedia = GeneratedMedia(MediaType.IMAGE, null, file.absolutePath, prompt))
            }
        } catch (e: Exception) { errorResult(e) }
    }

    /**
     * Searches depth-first. The preferred keys are checked first, then every other key of the
     * object, then each element of an array. Non-JSON leaves end the search with null.
     */
    fun extractImageData(obj: Any): String? {
        if (obj is JSONObject) {
            for (key in listOf("image", "b64_json", "data", "base64", "content", "result")) {
                val v = obj.opt(key)
                // A string counts as image data only if it is longer than 1000 characters or
                // starts with one of the two recognized prefixes, which keeps short values like
                // IDs or status text out.
                if (v is String && (v.length > 1000 || v.startsWith("iVBOR") || v.startsWith("/9j/"))) return v
                // Nested objects and arrays under a preferred key are searched before moving to
                // the next key. For example, {"data":[{"b64_json":"…long…"}]} is found through
                // data, then the array, then b64_json.
                if (v != null && v !is String) extractImageData(v)?.let { return it }
            }
            // The preferred keys are skipped here because the loop above has already searched
            // them.
            for (key in obj.keys()) { if (key !in listOf("image", "b64_json", "data", "base64", "content", "result")) extractImageData(obj.get(key))?.let { return it } }
        } else if (obj is JSONArray) {
            for (i in 0 until obj.length()) extractImageData(obj.get(i))?.let { return it }
        }
        return null
    }

    /**
     * Asks for a URL response in 16:9. A 202 reply is treated as an accepted asynchronous job and
     * handed to polling. Any other reply goes through saveImageResponse.
     */
    suspend fun generateOpenAiImage(prompt: String, apiKey: String, model: String, url: String): AIResult {
        try {
            val json = JSONObject().apply { put("model", model); put("prompt", prompt); put("aspect_ratio", "16:9"); put("response_format", "url") }
            val req = Request.Builder().url(url).addHeader("Authorization", "Bearer ${apiKey.trim()}").addHeader("Accept", "image/*, application/json").post(json.toString().toRequestBody("application/json".toMediaType())).apply {
                if (url.contains("openrouter.ai")) { addHeader("HTTP-Referer", "https://sample.example"); addHeader("X-Title", "Sample Launcher") }
            }.build()

            // The use block closes the response whether it is polled, saved, or throws.
            client.newCall(req).execute().use { resp ->
                if (resp.code == 202) {
                    // peekBody reads a copy, so the body can still be consumed by
                    // saveImageResponse if no polling target is found.
                    val body = resp.peekBody(Long.MAX_VALUE).string()
                    val json = try { JSONObject(body) } catch (_: Exception) { JSONObject() }
                    var taskId = extractTaskId(json)

                    // Looks for polling_url at the top level first, then under data.
                    var process = json.optString("polling_url").takeIf { it.isNotBlank() } ?: json.optJSONObject("data")?.optString("polling_url") ?: ""
                    if (process.isNotBlank() || taskId.isNotEmpty()) {
                        if (process.isBlank()) {
                            // Without an explicit polling URL, routes that contain openrouter
                            // build one from the task ID. A path containing /videos polls the
                            // videos endpoint and every other path polls generations. Other
                            // services re-poll the original URL.
                            process = if (url.contains("openrouter")) {
                                if (url.contains("/videos")) "https://openrouter.ai/api/v1/videos/$taskId" else "https://openrouter.ai/api/v1/generations/$taskId"
                            } else url
                        }
                        // Polling runs on the IO dispatcher, and its result is returned as the
                        // final result.
                        return withContext(Dispatchers.IO) { PollingTask(process, apiKey, this@AiClient, prompt).poll() }
                    }
                }
                // Also reached on a 202 that has neither a task ID nor a polling URL; 202 counts
                // as successful, so the body is saved or searched like a normal reply.
                return saveImageResponse(resp, prompt, "oa")
            }
        } catch (e: Exception) { return logAndError("OpenAI Image Exception", e) }
    }

    /**
     * Unlike the image path, this reads the whole body up front and needs it to be JSON. A direct
     * media URL wins; otherwise a task ID or polling URL starts polling.
     */
    suspend fun generateOpenAiVideo(prompt: String, apiKey: String, model: String, url: String): AIResult {
        val isGoogle = url.contains("googlevapis") || url.contains("gemini")
        try {
            // For Google-style URLs the key goes into the query string instead of an Authorization
            // header. It is added with & when the URL already has a query, and not added at all
            // when key= is already present.
            val finalUrl = if (isGoogle && !url.contains("key=")) { if (url.contains("?")) "$url&key=$apiKey" else "$url?key=$apiKey" } else url
            // The audio options are sent under several field names, so each service can find its
            // own flag set to false.
            val json = JSONObject().apply { put("model", model); put("prompt", prompt); put("aspect_ratio", "16:9"); put("audio", false); put("include_audio", false); put("with_audio", false); put("generate_audio", false) }

            val req = Request.Builder().url(finalUrl).apply {
                post(json.toString().toRequestBody("application/json".toMediaType()))
                if (!isGoogle) addHeader("Authorization", "Bearer ${apiKey.trim()}")
                if (url.contains("openrouter.ai")) { addHeader("HTTP-Referer", "https://sample.example"); addHeader("X-Title", "Sample Launcher") }
            }.build()

            client.newCall(req).execute().use { resp ->
                val body = resp.body?.string() ?: ""
                // 202 is let through because it means the job was accepted and may carry a task
                // ID.
                if (!resp.isSuccessful && resp.code != 202) {
                    // Prefers error.message from a JSON error body and falls back to the raw body
                    // text.
                    val msg = try { JSONObject(body).optJSONObject("error")?.optString("message") ?: body } catch (_: Exception) { body }
                    Log.e("UserStudio_Debug", "OpenAI Video Error: $msg")
                    return AIResult(success = false, error = AIError(resp.code, msg))
                }

                // A body that is not JSON throws here; the outer catch turns that into a logged
                // error result.
                val root = JSONObject(body)
                var mediaUrl = extractMediaUrl(root)
                if (!mediaUrl.isNullOrBlank()) return AIResult(success = true, generatedMedia = GeneratedMedia(MediaType.VIDEO, mediaUrl, null, prompt))

                var taskId = extractTaskId(root)
                var process = root.optString("polling_url").takeIf { it.isNotBlank() } ?: root.optJSONObject("data")?.optString("polling_url") ?: ""

                // With neither a polling URL nor a task ID there is nothing to wait on, so the
                // call fails.
                if (process.isBlank() && taskId.isEmpty()) {
                    Log.e("UserStudio_Debug", "OpenAI Video Error: URL and Task ID could not be extracted")
                    return AIResult(success = false, error = AIError(message = "URL veya Görev ID alınamadı"))
                }

                // The fallback order is openrouter (videos or generations endpoint by path), then
                // fal, which gets a per-request status URL, then the original URL.
                process = process.takeIf { it.isNotBlank() } ?: when {
                    url.contains("openrouter") -> if (url.contains("/videos")) "https://openrouter.ai/api/v1/videos/$taskId" else "https://openrouter.ai/api/v1/generations/$taskId"
                    else -> if (url.contains("fal.run") || url.contains("fal.ai")) "https://fal.ai/api/v1/requests/$taskId/status" else url
                }

                return withContext(Dispatchers.IO) { PollingTask(process, apiKey, this@AiClient, prompt).poll() }
            }
        } catch (e: Exception) { return logAndError("OpenAI Video Exception", e) }
    }

    /**
     * The model argument from generateMedia arrives here as version. The request body nests the
     * prompt under input.
     */
    suspend fun generateReplicate(prompt: String, apiKey: String, version: String): AIResult {
        try {
            val json = JSONObject().apply { put("version", version); put("input", JSONObject().apply { put("prompt", prompt) }) }
            val req = Request.Builder().url("https://api.replicate.com/v1/predictions").addHeader("Authorization", "Token $apiKey").post(json.toString().toRequestBody("application/json".toMediaType())).build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body?.string() ?: ""
                if (!resp.isSuccessful) return AIResult(success = false, error = AIError(resp.code, "Replicate: $body"))
                // getJSONObject and getString throw when links.get is missing, which ends in
                // errorResult instead of polling.
                val pollUrl = JSONObject(body).getJSONObject("links").getString("get")
                return withContext(Dispatchers.IO) { PollingTask(pollUrl, apiKey, this@AiClient, prompt).poll() }
            }
        } catch (e: Exception) { return errorResult(e) }
    }

    /**
     * Expects the image as base64 in artifacts[0].base64 and writes it straight into public
     * Documents, not the subfolder used by saveImageResponse.
     */
    private suspend fun generateStability(prompt: String, apiKey: String, url: String): AIResult {
        try {
            // 1024 by 576 is 16:9 (1024 / 576 ≈ 1.78), matching the aspect ratio requested from
            // the other backends.
            val json = JSONObject().apply { put("text_prompts", JSONArray().apply { put(JSONObject().apply { put("text", prompt); put("weight", 1.0) }) }); put("height", 576); put("width", 1024); put("samples", 1) }
            val req = Request.Builder().url(url).addHeader("Authorization", "Bearer $apiKey").post(json.toString().toRequestBody("application/json".toMediaType())).build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body?.string() ?: ""
                if (!resp.isSuccessful) return AIResult(success = false, error = AIError(resp.code, "Stability: $body"))
                // The optional chain yields null when artifacts is missing or empty, which leads
                // to the "No data" result.
                val b64 = JSONObject(body).optJSONArray("artifacts")?.optJSONObject(0)?.optString("base64")
                if (!b64.isNullOrBlank()) {
                    val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    if (!docs.exists()) docs.mkdirs()
                    val file = File(docs, "stability_${System.currentTimeMillis()}.png")
                    FileOutputStream(file).use { it.write(Base64.decode(b64, Base64.DEFAULT)) }
                    return AIResult(success = true, generatedMedia = GeneratedMedia(MediaType.IMAGE, null, file.absolutePath, prompt))
                }
                return AIResult(success = false, error = AIError(message = "No data"))
            }
        } catch (e: Exception) { return errorResult(e) }
    }

    /**
     * Blocking call with no suspension point; it runs on whatever thread generateMedia is called
     * on.
     */
    private fun cloudflareImage(prompt: String): AIResult {
        // The local name hides the field; the settings store is read through it, while this.prefs
        // still reaches the LauncherPrefs wrapper for getGlobalApiKey.
        val prefs = prefs.prefs
        try {
            // Account ID order: global_account_id, then cf_account_id. A blank global value falls
            // through to the second key.
            val accId = ((prefs.getString("global_account_id", "") ?: "").takeIf { it.isNotBlank() } ?: (prefs.getString("cf_account_id", "") ?: "")).trim()
            val apiToken = (this.prefs.getGlobalApiKey().takeIf { it.isNotBlank() } ?: (prefs.getString("cf_api_token", "") ?: "")).trim()
            // Model order: global_model, then image_model, then the built-in default.
            var model = prefs.getString("global_model", "") ?: ""
            if (model.isBlank()) model = prefs.getString("image_model", "") ?: ""
            if (model.isBlank()) model = "@cf/leonardo/lucid-origin"
            var url = "https://api.cloudflare.com/client/v4/accounts/$accId/ai/run/$model"
            val json = JSONObject().apply { put("prompt", prompt) }
            val req = Request.Builder().url(url).addHeader("Authorization", "Bearer $apiToken").addHeader("Accept", "image/*, application/json").post(json.toString().toRequestBody("application/json".toMediaType())).build()
            client.newCall(req).execute().use { resp -> return saveImageResponse(resp, prompt, "cf") }
        } catch (e: Exception) { Log.e("UserStudio_Request", "CF Fatal Error", e); return errorResult(e) }
    }

    /**
     * Same credential and model resolution as cloudflareImage, but with video_model and a video
     * default.
     */
    private fun cloudflareVideo(prompt: String): AIResult {
        val prefs = prefs.prefs
        try {
            val accId = ((prefs.getString("global_account_id", "") ?: "").takeIf { it.isNotBlank() } ?: (prefs.getString("cf_account_id", "") ?: "")).trim()
            val apiToken = (this.prefs.getGlobalApiKey().takeIf { it.isNotBlank() } ?: (prefs.getString("cf_api_token", "") ?: "")).trim()
            var model = prefs.getString("global_model", "") ?: ""
            if (model.isBlank()) model = prefs.getString("video_model", "") ?: ""
            if (model.isBlank()) model = "@cf/bytedance/seedance-2.0-fast"
            var url = "https://api.cloudflare.com/client/v4/accounts/$accId/ai/run/$model"
            val json = JSONObject().apply { put("prompt", prompt); put("audio", false); put("include_audio", false); put("generate_audio", false) }
            val req = Request.Builder().url(url).addHeader("Authorization", "Bearer $apiToken").post(json.toString().toRequestBody("application/json".toMediaType())).build()
            // Error bodies are not read; only the status code goes into the error.
            client.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return AIResult(success = false, error = AIError(resp.code, "CF Video Error"))
                val body = resp.body ?: return AIResult(success = false, error = AIError(message = "No data"))
                val docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                if (!docs.exists()) docs.mkdirs()
                val file = File(docs, "cf_v_${System.currentTimeMillis()}.mp4")
                // The whole success body is written to an .mp4 file without checking its content
                // type.
                body.byteStream().use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
                return AIResult(success = true, generatedMedia = GeneratedMedia(MediaType.VIDEO, null, file.absolutePath, prompt))
            }
        } catch (e: Exception) { return errorResult(e) }
    }

    /**
     * Sends a status broadcast before any network work. Routing is by URL substring in a fixed
     * order, so a URL containing cloudflare is never routed to the generic paths.
     */
    suspend fun generateMedia(prompt: String, type: MediaType, apiKey: String, url: String, model: String): AIResult {
        val msg = context.getString(R.string.ai_msg_preparing_long)
        val intent = Intent("com.solnezo.launcher.AI_STATUS_UPDATE").apply { this.putExtra("message", msg) }
        ActivityHolder.getInstance(context).sendBroadcast(intent)
        val t = type.name
        val provider = "Unified"
        // Only Cloudflare looks at type when picking image or video; Stability and Replicate are
        // picked by URL whatever type was requested.
        var result = when {
            url.contains("cloudflare") -> if (type == MediaType.IMAGE) cloudflareImage(prompt) else cloudflareVideo(prompt)
            url.contains("stability.ai") -> generateStability(prompt, apiKey, url)
            url.contains("replicate.com") -> generateReplicate(prompt, apiKey, model)
            type == MediaType.IMAGE -> generateOpenAiImage(prompt, apiKey, model, url)
            else -> generateOpenAiVideo(prompt, apiKey, model, url)
        }
        if (result.success) {
            // copy(type) replaces the first GeneratedMedia field, the media type, with the
            // requested type. A null generatedMedia stays null.
            result = result.copy(generatedMedia = result.generatedMedia?.copy(type) ?: result.generatedMedia)
            return result
        }
        val err = result.error?.message
        Log.e("UserStudio_Request", "FAILED: $err (Code: ${result.error?.code})")
        // Failure details are copied out before reporting; a missing code is recorded as -1.
        val code = result.error?.code
        val msgErr = result.error?.message
        // Any exception from Crashlytics is swallowed, so a reporting problem never replaces the
        // failed result.
        try {
            FirebaseCrashlytics.getInstance().run {
                setCustomKey("ai_provider", provider)
                setCustomKey("ai_capability", t)
                setCustomKey("ai_error_code", code ?: -1)
                log("AI Error: $provider | $t | Code: $code | Msg: $msgErr")
                recordException(Exception("AI Studio Error: $provider - $msgErr"))
            }
        } catch (_: Exception) {}
        return result
    }

    /**
     * Depth-first like extractImageData, but it also accepts bare strings at array or leaf level.
     * Every candidate must start with http (or be a b64_json string over 100 characters) and pass
     * isUsableUrl.
     */
    fun extractMediaUrl(obj: Any): String? {
        // Key order sets priority: video keys are tried before image keys, and wrapper keys like
        // data or candidates are searched recursively.
        val keys = listOf("video_url", "video", "content_url", "url", "image_url", "image", "img_url", "uri", "b64_json", "output", "results", "files", "media", "download_url", "content", "cdn_url", "payload", "file", "video_file", "image_file", "response", "data", "unsigned_urls", "unsigned_url", "urls", "parts", "text", "candidates")
        if (obj is JSONObject) {
            for (key in keys) {
                val urlVal = obj.opt(key)
                // A URL rejected by isUsableUrl does not stop the search; later keys and nested
                // values are still checked.
                if (urlVal is String && (urlVal.startsWith("http") || (key == "b64_json" && urlVal.length > 100))) {
                    if (isUsableUrl(urlVal)) return urlVal
                }
                if (urlVal != null && urlVal !is String) extractMediaUrl(urlVal)?.let { return it }
            }
            // Keys outside the list are searched last.
            for (k in obj.keys()) { if (k !in keys) extractMediaUrl(obj.get(k))?.let { return it } }
        } else if (obj is JSONArray) {
            for (i in 0 until obj.length()) extractMediaUrl(obj.get(i))?.let { return it }
        } else if (obj is String && obj.trim().startsWith("http") && isUsableUrl(obj.trim())) {
            return obj.trim()
        }
        return null
    }

    /**
     * Returns the first non-blank ID other than "0" among the listed keys. It then tries data,
     * then the first element of provider_responses. For {"id":"0","data":{"task_id":"abc"}} the
     * result is "abc". An empty string means no ID.
     */
    fun extractTaskId(obj: JSONObject): String {
        listOf("id", "generation_id", "task_id", "request_id", "jobId", "job_id").forEach { key ->
            obj.optString(key)?.let { if (!it.isNullOrBlank() && it != "0") return it }
        }
        // Recursion into data uses the same key list, so nested data.data objects are also
        // searched.
        obj.optJSONObject("data")?.let { extractTaskId(it).takeIf { id -> id.isNotEmpty() }?.let { return it } }
        // Only the first provider response is looked at; a null element is searched as an empty
        // object and gives "".
        obj.optJSONArray("provider_responses")?.let { if (it.length() > 0) extractTaskId(it.optJSONObject(0) ?: JSONObject()).takeIf { id -> id.isNotEmpty() }?.let { return it } }
        return ""
    }

    /**
     * Filters out links that are not media results, so the recursive search keeps going.
     */
    fun isUsableUrl(url: String): Boolean {
        val lower = url.lowercase()
        // Rejects links on the same host sent as the referer header, repository links, and .json
        // files.
        if (lower.contains("sample.example") || lower.contains("github.com") || lower.endsWith(".json")) return false
        // On these API paths only content or media links and common media file extensions count.
        // For example, a …/videos/abc status URL is rejected, while …/videos/abc/content is
        // accepted.
        if (lower.contains("openrouter.ai/api/v1/chat") || lower.contains("openrouter.ai/api/v1/videos") || lower.contains("openrouter.ai/api/v1/generations")) {
            if (lower.contains("/content") || lower.contains("/media/") || lower.endsWith(".mp4") || lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".webp")) return true
            return false
        }
        return true
    }

    /**
     * Always returns success with the full trimmed text. A tool command is attached only when the
     * parser returns a ToolCallResult.
     */
    fun parseToolResponse(responseText: String): AIResult {
        val trimmed = responseText.trim()
        // İlk '{' ile son '}' arasındaki JSON parçasını ayıkla (Etrafındaki metni temizler)
        val startIndex = trimmed.indexOf("{")
        // Uses the first '{' and the last '}'. For example, "Sure: {\"a\":1} done" yields {"a":1};
        // text with no closing brace after the opening one skips parsing.
        val endIndex = trimmed.lastIndexOf("}")
        
        if (startIndex != -1 && endIndex > startIndex) {
            val cleanJson = trimmed.substring(startIndex, endIndex + 1)
            when (val parseResult = parser.parseResponse(cleanJson)) {
                is ToolCallResult -> return AIResult(true, trimmed, j20.y0(parseResult.commands) as ToolCommand?)
                else -> { /* Normal metin olarak devam et */ }
            }
        }
        
        return AIResult(true, trimmed)
    }

    /**
     * Process-wide maps keyed by RequestKey, plus a Mutex. LinkedHashMap keeps insertion order and
     * is not thread-safe by itself.
     */
    companion object {
        val completed = LinkedHashMap<RequestKey, CachedResult>()
        val inFlight = LinkedHashMap<RequestKey, Deferred<AIResult>>()
        val mutex = Mutex()
    }
}
