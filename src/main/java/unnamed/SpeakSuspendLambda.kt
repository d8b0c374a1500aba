/*
 * Speaks text through Android TextToSpeech and turns the outcome into a ToolResult. If the engine
 * is not ready, it first suspends on pendingCallback until initialization reports success or
 * failure. It then raises a muted music stream, adjusts punctuation, and starts speech. It
 * suspends again on spareCallback until the utterance reports whether it completed. Cancellation
 * propagates to the caller, and any other exception becomes a failure result.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import com.solnezo.launcher.ai.model.ToolResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun speakText(helper: TtsManager, text: String): ToolResult {
    if (!helper.initialized) {
        // The initialization callback resumes this with true or false, and false ends with a
        // failure result.
        val ready = suspendCancellableCoroutine<Boolean> { continuation ->
            helper.pendingCallback = ResumeCallback(continuation, 0)
        }
        if (!ready) {
            Log.e("NexAiTts", "Speak failed: TTS motor NOT initialized")
            return ToolResult(
                success = false,
                message = "TTS motoru başlatılamadı.",
                errorCode = 500,
            )
        }
    }

    return try {
        val audioManager = helper.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        
        // Only a muted stream is changed, and it is set to half the maximum with integer division,
        // so a maximum of 15 gives 7.
        if (currentVolume == 0) {
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume / 2, 0)
        }

        var processedText = text
        // An ellipsis becomes a comma and an exclamation mark becomes a period.
        processedText = processedText.replace("...", ",")
        processedText = processedText.replace("!", ".")

        // The same millisecond-based ID goes in the bundle and in the speak call.
        val utteranceId = "NexAiTts_${System.currentTimeMillis()}"
        val params = Bundle().apply {
            putString("utteranceId", utteranceId)
            putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
            putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1.0f)
        }

        // A null engine yields null here, which fails the SUCCESS check below. QUEUE_FLUSH drops
        // any queued speech.
        // The completion callback is installed before speaking starts, then waits on spareCallback
        // for the utterance to finish. False reports an incomplete utterance.
        var speakResult: Int? = null
        val isSuccess = suspendCancellableCoroutine<Boolean> { continuation ->
            helper.spareCallback = ResumeCallback(continuation, 1)
            speakResult = helper.tts?.speak(
                processedText,
                TextToSpeech.QUEUE_FLUSH,
                params,
                utteranceId,
            )
            // Resuming with false at once keeps the coroutine from waiting for a completion
            // callback that will never arrive.
            if (speakResult != TextToSpeech.SUCCESS) {
                continuation.resume(false)
            }
        }
        // A failed start gets its own message, separate from an utterance that started but did not
        // complete.
        if (speakResult != TextToSpeech.SUCCESS) {
            return ToolResult(
                success = false,
                message = "Seslendirme başlatılamadı.",
                errorCode = 500,
            )
        }

        if (isSuccess) {
            ToolResult(
                success = true,
                message = "Mesaj seslendirildi.",
            )
        } else {
            ToolResult(
                success = false,
                message = "Seslendirme tamamlanamadı.",
                errorCode = 500,
            )
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps the generic Exception handler below from turning cancellation into a
        // failure result.
        throw e
    } catch (e: Exception) {
        Log.e("NexAiTts", "TTS Exception: ${e.message}", e)
        ToolResult(
            success = false,
            message = "Seslendirme işlemi şu an gerçekleştirilemiyor.",
            errorCode = 500,
        )
    }
}
