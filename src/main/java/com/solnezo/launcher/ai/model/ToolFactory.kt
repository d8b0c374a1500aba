/*
 * Builds ToolCommand values for three tools, wrapping each string input as
 * ArgumentValue.StringValue under a fixed key.
 */
package com.solnezo.launcher.ai.model

import unnamed.Logger

/**
 * ToolCommand nesnelerini yaratmak için kullanılan yardımcı fabrika.
 */
object ToolFactory {
    fun createLaunchApp(packageName: String): ToolCommand? {
        // A blank name, e.g. "  ", is logged and returns null, so callers must handle null.
        if (packageName.isBlank()) {
            Logger.error("LAUNCH_APP komutu için 'packageName' boş olamaz.")
            return null
        }
        return ToolCommand(
            toolId = SolnezoToolId.LAUNCH_APP,
            arguments = mapOf("packageName" to ArgumentValue.StringValue(packageName))
        )
    }

     fun createOpenSettings(category: String? = null): ToolCommand {
        // With no category the command gets an empty argument map, not a null entry.
        val args = category?.let { mapOf("category" to ArgumentValue.StringValue(it)) } ?: emptyMap()
        return ToolCommand(
            toolId = SolnezoToolId.OPEN_SETTINGS,
            arguments = args
        )
    }

    fun createPlayMedia(mediaType: String, title: String? = null, targetApp: String? = null): ToolCommand {
        val args = mutableMapOf<String, ArgumentValue>()
        args["mediaType"] = ArgumentValue.StringValue(mediaType)
        // mediaType is always set; title and targetApp are added only when non-null, so a missing
        // key means not given.
        if (title != null) args["title"] = ArgumentValue.StringValue(title)
        if (targetApp != null) args["targetApp"] = ArgumentValue.StringValue(targetApp)
        return ToolCommand(
            toolId = SolnezoToolId.PLAY_MEDIA,
            arguments = args
        )
    }
}
