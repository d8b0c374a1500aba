/*
 * Turns a prompt and media type into one tool command, runs it through a dispatcher built from
 * handlers bound to the host activity, and then hands the result to the UI thread. run needs
 * host.activity to be a MainActivity whose tool context is non-null; otherwise the cast or the !!
 * throws before anything is dispatched.
 */
package unnamed

import com.solnezo.launcher.MainActivity
import com.solnezo.launcher.ai.model.ArgumentValue
import com.solnezo.launcher.ai.model.MediaType
import com.solnezo.launcher.ai.model.SolnezoToolId
import com.solnezo.launcher.ai.model.ToolCommand
import com.solnezo.launcher.ai.model.ToolResult

class MediaGenerationTask(
    private val mediaType: MediaType,
    private val prompt: String,
    private val host: ActivityHolder,
    private val reporter: AiClient
) {
    suspend fun run() {
        val activity = host.activity as MainActivity
        // Only IMAGE picks the image-background tool; every other media type picks the video tool.
        val toolId = if (mediaType == MediaType.IMAGE) SolnezoToolId.GENERATE_IMAGE_BACKGROUND else SolnezoToolId.GENERATE_VIDEO
        
        val command = ToolCommand(
            tool = toolId,
            arguments = mapOf("prompt" to ArgumentValue.StringValue(prompt)),
            metadata = mapOf("source" to "STUDIO")
        )

        // A new dispatcher and a new set of handlers are built on every call to run.
        val dispatcher = ToolDispatcher(
            activity,
            ActivityToolHandler(activity, false),
            ContextToolHandler(activity, activity.getToolContext()!!, reporter),
            ActivityActionHandler(activity, 0),
            ScopedToolHandler(activity, activity.getToolScope(), HolderCallback(host, 0), StaticCallback(0), 2),
            ActivityToolHandler(activity, false),
            ContextToolHandler(activity, activity.getToolContext()!!, StaticCallback(1), 4),
            ActivityToolHandler(activity, false),
            WrappedActivityHandler(activity, ActivityCallback(activity, 2), 5),
            CompositeToolHandler(
                activity,
                ActivityToolHandler(activity, false),
                ActivityCallback(activity, 6),
                ActivityCallback(activity, 10)
            ),
            WrappedActivityHandler(activity, 6),
            ActivityCallback(activity, 6),
            null,
            null
        )

        val result: ToolResult = dispatcher.dispatch(command)
        
        // runOnUiThread runs the runnable at once if already on the UI thread, otherwise it posts
        // it there.
        activity.runOnUiThread(ToolResultRunnable(result, mediaType, host, 0))
    }
}
