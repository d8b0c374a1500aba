/*
 * Turns a text prompt, or a URL given directly, into the absolute path of a local media file. Both
 * generate methods treat trimmed text starting with "http" as a URL and download it without
 * calling the AI client. Otherwise they ask the AI client on the background dispatcher, then
 * download the returned URL or pass its local path through. Both downloaders share one OkHttp
 * client, write into a LauncherMedia folder under the public Documents directory, and return null
 * on any failure.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.MediaType
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

class AiMediaDownloader(
     val context: Context,
     val aiService: AiClient
) {
    val settings = LauncherPrefs(context, 1.toByte())
    /**
     * Reads may wait up to 300 seconds before failing, and redirects are followed, including ones
     * between HTTP and HTTPS.
     */
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(300, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .addNetworkInterceptor(HttpRequestBuilderJvm())
        .build()

    suspend fun generateImage(text: String): String? {
        val sPref = settings.prefs
        if (text.trim().startsWith("http")) {
            return if (text.contains(".mp4") || text.contains("video")) {
                downloadVideo(text.trim(), settings.getGlobalApiKey().ifBlank { sPref.getString("video_api_key", "") ?: "" })
            } else {
                downloadImage(text.trim())
            }
        }
        // Only generation moves to the background dispatcher; the blocking downloads below run in
        // whatever context called this method.
        val result = withContext(Dispatchers2.background) { aiService.generateMedia(text, MediaType.IMAGE) }
        if (result.success) {
            val media = result.generatedMedia
            if (media?.url != null) {
                // An image request may still come back as a video, which is then downloaded
                // through the keyed video path.
                if (media.type == MediaType.VIDEO) {
                    return downloadVideo(media.url, settings.getGlobalApiKey().ifBlank { sPref.getString("video_api_key", "") ?: "" })
                }
                return downloadImage(media.url)
            }
            if (media?.localPath != null) {
                return media.localPath
            }
        }
        // Failed generation ends here with null and no broadcast, unlike generateVideo.
        return null
    }

    suspend fun generateVideo(text: String): String? {
        // The global key wins unless blank, then the "video_api_key" preference, else an empty
        // string, which downloadVideo treats as no key.
        val apiKey = settings.getGlobalApiKey().ifBlank { settings.prefs.getString("video_api_key", "") ?: "" }
        if (text.trim().startsWith("http")) {
            return downloadVideo(text.trim(), apiKey)
        }
        val result = withContext(Dispatchers2.background) { aiService.generateMedia(text, MediaType.VIDEO) }
        if (result.success) {
            val media = result.generatedMedia
            if (media?.url != null) {
                return downloadVideo(media.url, apiKey)
            }
            if (media?.localPath != null) {
                return media.localPath
            }
        } else {
            val message = result.error?.message ?: context.getString(R.string.ai_error_unknown)
            Log.e("AiImage", "VIDEO_RESULT -> Generation Failed: $message")
            // Failures are announced app-wide with the localized prefix plus the error message,
            // falling back to the unknown-error string.
            val intent = Intent("com.solnezo.launcher.AI_STATUS_UPDATE").apply {
                putExtra("message", context.getString(R.string.ai_error_prefix, message))
            }
            ActivityHolder.getInstance(context).sendBroadcast(intent)
        }
        return null
    }

    fun downloadVideo(url: String, apiKey: String?): String? {
        return try {
            val requestBuilder = Request.Builder().url(url).get()
            if (!apiKey.isNullOrBlank()) {
                // Surrounding whitespace and every double quote are stripped, so a stored value of
                // " \"abc\" " is sent as "Bearer abc".
                requestBuilder.addHeader("Authorization", "Bearer ${apiKey.trim().replace("\"", "")}")
            }
            val request = requestBuilder.build()
            val response = httpClient.newCall(request).execute()
            response.use { resp ->
                val code = resp.code
                if (resp.isSuccessful) {
                    val body = resp.body ?: return null
                    val filename = "ai_video_${System.currentTimeMillis()}.mp4"
                    val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "LauncherMedia")
                    if (!folder.exists()) folder.mkdirs()
                    val file = File(folder, filename)
                    file.absolutePath
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    // A missing or zero-length file is deleted and yields null, so callers never
                    // get a path to an empty video.
                    if (file.exists() && file.length() > 0) {
                        file.length()
                        file.absolutePath
                    } else {
                        Log.e("AiImage", "DOWNLOAD_ERROR -> Empty file result.")
                        if (file.exists()) file.delete()
                        null
                    }
                } else {
                    // On an HTTP error the response body is read into the log, or "Empty body" if
                    // there is none.
                    Log.e("AiImage", "DOWNLOAD_ERROR -> HTTP $code: ${resp.body?.string() ?: "Empty body"}")
                    null
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a malformed URL or an I/O failure, is logged and turned into
            // null.
            CommonUtils.logError("DOWNLOAD_FATAL -> ", e.message ?: "", "AiImage")
            null
        }
    }

    fun downloadImage(url: String): String? {
        return try {
            val request = Request.Builder().url(url).build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return null
                val body = response.body ?: return null
                val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "LauncherMedia")
                if (!folder.exists()) folder.mkdirs()
                val file = File(folder, "ai_bg_${System.currentTimeMillis()}.jpg")
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
                file.absolutePath
            }
        } catch (e: Exception) {
            // All errors here are swallowed without logging; callers see only null.
            null
        }
    }
}
