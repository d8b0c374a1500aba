package unnamed

import android.content.Context
import com.solnezo.launcher.ai.model.ToolResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The assistant's home tools (favorites and folders, on the launcher store: LauncherPrefs type 2)
 * and the home screen's AI switches, one instance per process through Companion.getInstance.
 * The AI features (the text-command button, the image/video generation dialog) are the ones AI
 * Studio's save switches on when a key is given (image_enabled / video_enabled).
 */
class AppContainer2(context: Context, launcherPrefs: LauncherPrefs) {

    @JvmField val appContext: Context = context.applicationContext ?: context

    @JvmField val launcherPrefs: LauncherPrefs = launcherPrefs

    /** The folder tools' form: the launcher store of solnezo_prefs. */
    constructor(context: Context) : this(context, LauncherPrefs(context, 2.toByte()))

    /** True when AI Studio's save turned the generation features on (it does so when a key is given). */
    fun isAiEnabled(): Boolean = LauncherPrefs(appContext, 1.toByte()).prefs.let { it.getBoolean("image_enabled", false) || it.getBoolean("video_enabled", false) }

    /** True when the home offers the text-command button; an AI feature like the others. */
    fun isTextCommandEnabled(): Boolean = isAiEnabled()

    /** The CREATE_FOLDER tool: a folder named normalizeName(name) (FolderToolCoroutine mode 0). */
    suspend fun createFolder(name: String): ToolResult = runTool(FolderToolCoroutine(0.toByte(), this, null, name))

    /** The DELETE_FOLDER tool: the first folder of that name, ignoring case (FolderToolCoroutine mode 1). */
    suspend fun deleteFolder(name: String): ToolResult = runTool(FolderToolCoroutine(1.toByte(), this, null, name))

    /** Runs one of the tools' suspend bodies on the IO dispatcher. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun runTool(body: Any): ToolResult =
        withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> ToolResult)

    companion object {
        /**
         * A folder name as the tools store and report it: trimmed, runs of whitespace made one
         * space, the first letter upper-cased (spoken names arrive in lower case).
         */
        @JvmStatic
        fun normalizeName(name: String): String {
            val text = name.trim().replace(Regex("\\s+"), " ")
            return text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }

        @Volatile
        private var instance: AppContainer2? = null

        /** The process-wide instance, made on the first call. */
        fun getInstance(context: Context): AppContainer2 =
            instance ?: synchronized(this) {
                instance ?: AppContainer2(context).also { instance = it }
            }
    }

    // App name -> package (AiToolAction's folder add/remove)
    /** A name holding a dot is taken as a package name; else the best installed-app match, or null. */
    fun resolvePackage(name: String): String? =
        if (name.contains('.')) name else DynamicAppMatcher.match(name)?.app?.packageName
}
