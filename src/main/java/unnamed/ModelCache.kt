package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import com.solnezo.launcher.ai.model.MediaApp
import com.solnezo.launcher.ai.model.MediaCapabilityType
import com.solnezo.launcher.ai.model.MediaRequest

/**
 * The assistant's media launch context (AssistantIntentCatalog builds it once; the tool dispatcher
 * hands it to MediaLaunchCoroutine for PLAY_MEDIA). launcherPrefs is the media preferences store:
 * the saved default app per category ("default_<category>", written by SET_DEFAULT_MEDIA_APP) and
 * the per-app capability records; usagePrefs holds the learned app choices. lastRequest is the
 * last media request, kept for a follow-up that only names another app.
 */
class ModelCache(
    @JvmField val context: Context,
    @JvmField val contextBuilder: NexAiContextBuilder,
    @JvmField val launcherPrefs: LauncherPrefs,
    @JvmField val usagePrefs: LauncherPrefs
) {
    @JvmField @Volatile var lastRequest: MediaRequest? = null

    /**
     * Starts intent for app by the given method; a start records cap as working for the app, a
     * failure counts against it. A null intent (the app offers no such intent) is no attempt.
     */
    fun tryLaunch(app: MediaApp, intent: Intent?, method: String, cap: MediaCapabilityType): Boolean {
        if (intent == null) return false
        return try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            launcherPrefs.updateMediaCapability(app.packageName, cap, true)
            true
        } catch (e: Exception) {
            Log.w("NexAI", "MediaProvider: $method failed for ${app.appName}: ${e.message}")
            launcherPrefs.updateMediaCapability(app.packageName, cap, false)
            false
        }
    }

    /** Opens app itself (Leanback launch intent first, else the launcher intent); true when started. */
    suspend fun openMediaApp(app: MediaApp): Boolean {
        val pm = context.packageManager
        val intent = pm.getLeanbackLaunchIntentForPackage(app.packageName)
            ?: pm.getLaunchIntentForPackage(app.packageName) ?: return false
        return try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Log.w("NexAI", "MediaProvider: launch failed for ${app.appName}: ${e.message}")
            false
        }
    }
}
