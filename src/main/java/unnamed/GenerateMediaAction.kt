/*
 * Turns a media request into an AIResult. Inputs starting with http are returned directly as
 * links. Otherwise the key, base URL and model are read from preferences, with global values
 * taking precedence over per-type ones, and the five-argument generateMedia overload is called.
 * For video, callers share AiClient's mutex and its inFlight and completed maps. The first caller
 * owns the Deferred, identical callers await it, and only successful results are cached.
 */
package unnamed

import android.util.Log
import com.solnezo.launcher.R
import com.solnezo.launcher.ai.model.AIError
import com.solnezo.launcher.ai.model.AIResult
import com.solnezo.launcher.ai.model.GeneratedMedia
import com.solnezo.launcher.ai.model.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Logic for media generation, including resolving the media type dynamically
 * and caching or deduplicating video requests.
 */
suspend fun AiClient.generateMedia(
    url: String,
    mediaType: MediaType
): AIResult = coroutineScope {

    val normalizedUrl = url.trim()

    // https inputs match as well, and no key is looked up. The type is guessed from the text, so a
    // link containing "video" becomes VIDEO even when IMAGE was requested.
    if (normalizedUrl.startsWith("http")) {

        val detectedType =
            if (normalizedUrl.contains(".mp4") || normalizedUrl.contains("video"))
                MediaType.VIDEO
            else
                MediaType.IMAGE

        return@coroutineScope AIResult(
            true,
            generatedMedia = GeneratedMedia(
                type = detectedType,
                url = normalizedUrl,
                source = "Direct Link"
            )
        )
    }

    var globalKey = prefs.globalApiKey

    if (globalKey.isBlank()) {
        globalKey =
            if (mediaType == MediaType.IMAGE)
                prefs.prefs.getString("image_api_key", "") ?: ""
            else
                prefs.prefs.getString("video_api_key", "") ?: ""
    }

    // A key that is still blank after both lookups means nothing is configured, so a failed result
    // with the localized message is returned without making any request.
    if (globalKey.isBlank()) {

        Log.e(
            "UserStudio_Request",
            "FAILED: API Key is empty. Aborting."
        )

        return@coroutineScope AIResult(
            false,
            error = AIError(
                message = context.getString(
                    R.string.ai_error_custom_not_configured
                )
            )
        )
    }

    var globalBase =
        prefs.prefs.getString("global_base_url", "") ?: ""

    // A non-blank global base URL overrides the per-type one.
    if (globalBase.isNotBlank()) {
        globalBase = (prefs.prefs.getString("global_base_url", "") ?: "").trim()
    } else {
        globalBase =
            if (mediaType == MediaType.IMAGE)
                prefs.prefs.getString("image_base_url", "") ?: ""
            else
                prefs.prefs.getString("video_base_url", "") ?: ""

        if (globalBase.isBlank()) {
            globalBase = ""
        }
    }

    var globalModel =
        prefs.prefs.getString("global_model", "") ?: ""

    if (globalModel.isBlank()) {
        globalModel =
            if (mediaType == MediaType.IMAGE)
                prefs.prefs.getString("image_model", "") ?: ""
            else
                prefs.prefs.getString("video_model", "") ?: ""
    }

    // The endpoint or model can force video. For example, a base containing "/generations" or a
    // model named "my-video-1" turns an IMAGE request into video handling with caching.
    val actualType =
        if (globalBase.contains("/video", true) ||
            globalBase.contains("/generations", true) ||
            globalModel.contains("video", true)
        ) {
            MediaType.VIDEO
        } else {
            mediaType
        }

    if (actualType != MediaType.VIDEO) {

        return@coroutineScope generateMedia(
            normalizedUrl,
            actualType,
            globalKey,
            globalBase,
            globalModel
        )
    }

    val cacheKey = RequestKey(
        model = globalModel,
        prompt = normalizedUrl
    )

    // Set only by the caller that creates the Deferred. Only that caller removes the inFlight
    // entry and stores the result.
    var isOwner = false

    val deferred = AiClient.mutex.withLock {

        // A cached success returns directly from inside withLock, which still releases the mutex
        // on the way out.
        AiClient.completed[cacheKey]?.let { cached ->

            return@coroutineScope cached.result
        }

        // An identical request is already running: its result is awaited below.
        AiClient.inFlight[cacheKey] ?: async(
            Dispatchers.Default
        ) {

            generateMedia(
                normalizedUrl,
                actualType,
                globalKey,
                globalBase,
                globalModel
            )
        }.also {
            AiClient.inFlight[cacheKey] = it
            isOwner = true
        }
    }

    // Waiters leave cleanup to the owner. If the shared Deferred fails, await rethrows here as
    // well.
    if (!isOwner) {
        return@coroutineScope deferred.await()
    }

    try {

        val result = deferred.await()

        AiClient.mutex.withLock {

            AiClient.inFlight.remove(cacheKey)

            // Failed results are not cached, so the next identical request runs again.
            if (result.success) {

                AiClient.completed[cacheKey] =
                    CachedResult(result)

            } else {

                Log.w(
                    "VIDEO_CACHE",
                    "VIDEO_CACHE -> NOT STORED because generation failed"
                )
            }
        }

        result

    } catch (e: Exception) {

        // The entry is removed before rethrowing, so a later identical request starts a new call
        // instead of awaiting the failed Deferred.
        AiClient.mutex.withLock {

            AiClient.inFlight.remove(cacheKey)

            Log.e(
                "VIDEO_GENERATION",
                "VIDEO_GENERATION -> IN_FLIGHT REMOVED due to exception: ${e.message}"
            )
        }

        throw e
    }
}
