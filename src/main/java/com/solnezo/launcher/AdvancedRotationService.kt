package com.solnezo.launcher

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import unnamed.TaskRunner

/**
 * Started service that cycles through the images and videos of the folder in "bg_adv_path"
 * (a file path or a SAF tree uri). ACTION_START runs rotationTask now, ACTION_STOP cancels it,
 * and ACTION_NEXT shows the next file at once and schedules the next run after the configured
 * duration. The tick is TaskRunner kind 0.
 */
class AdvancedRotationService : CycledBackgroundService("bg_adv_cycle_duration_index", 0) {

    override val rotationTask = TaskRunner(this, 0.toByte())
    var currentIndex = -1

    /** The folder's media files, sorted by name; empty when the path is not a readable folder. */
    fun listMediaFiles(): List<Pair<String, Boolean>> {
        val prefs = getSharedPreferences("solnezo_prefs", Context.MODE_PRIVATE)
        val path = prefs.getString("bg_adv_path", "") ?: ""
        if (path.isEmpty() || !prefs.getBoolean("bg_adv_is_folder", false)) return emptyList()
        if (path.startsWith("content://")) {
            val tree = DocumentFile.fromTreeUri(this, Uri.parse(path)) ?: return emptyList()
            return tree.listFiles().filter { it.isFile && mediaKind(it.name ?: "", it.type) != null }
                .sortedBy { it.name ?: "" }
                .map { it.uri.toString() to (mediaKind(it.name ?: "", it.type) == true) }
        }
        val files = File(path).listFiles() ?: return emptyList()
        return files.filter { it.isFile && mediaKind(it.name, null) != null }
            .sortedBy { it.name }
            .map { Uri.fromFile(it).toString() to (mediaKind(it.name, null) == true) }
    }

    /** true for a video, false for an image, null for anything else. */
    fun mediaKind(name: String, mimeType: String?): Boolean? {
        if (mimeType != null) {
            if (mimeType.startsWith("video/")) return true
            if (mimeType.startsWith("image/")) return false
        }
        return when (name.substringAfterLast('.', "").lowercase()) {
            "mp4", "mkv", "webm", "mov", "avi", "3gp", "m4v" -> true
            "jpg", "jpeg", "png", "webp", "gif", "bmp", "heic" -> false
            else -> null
        }
    }

    override fun fetchNextBackground() {
        val files = listMediaFiles()
        if (files.isEmpty()) return
        currentIndex = (currentIndex + 1) % files.size
        val (uri, isVideo) = files[currentIndex]
        showBackground(uri, isVideo)
    }
}
