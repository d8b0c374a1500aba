/*
 * Asks the provider's downloader for an image or video URL from the prompt, applies it as the
 * local background, and returns a localized success or failure result. Exceptions thrown during
 * generation become a failed result that carries the exception's message.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.ToolResult
import java.util.concurrent.CancellationException

// Generates a background image or video from the prompt and applies it.
class MediaGenerationTool(
    private val provider: SolnezoHelper,
    private val prompt: String,
    private val isVideo: Boolean
) {
    suspend fun generate(): ToolResult {
        // The provider's third value must be a Context; a failed cast throws here, before the try
        // block can catch it.
        val context = provider.third as Context
        return try {
            val url = if (!isVideo) {
                (provider.second as AiMediaDownloader).generateImage(prompt)
            } else {
                (provider.second as AiMediaDownloader).generateVideo(prompt)
            }

            if (url != null) {
                provider.setLocalBackground(url, isVideo)
                ToolResult(
                    true, 
                    context.getString(if (!isVideo) R.string.bg_success_image_applied else R.string.bg_success_video_applied)
                )
            } else {
                ToolResult(
                    false, 
                    context.getString(if (!isVideo) R.string.bg_error_image_failed else R.string.bg_error_video_failed)
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops instead of reporting a
            // failure.
            if (e is CancellationException) throw e
            if (!isVideo) {
                Log.e("NexGenAI_Provider", "Image generation error: ${e.message}", e)
            } else {
                Log.e("NexGenAI_Provider", "Video error: ${e.message}")
            }
            ToolResult(false, context.getString(R.string.bg_error_generic) + ": ${e.localizedMessage}")
        }
    }
}
