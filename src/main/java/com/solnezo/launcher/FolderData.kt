/*
 * Folder record with a fixed id, a renamable name, an editable package list and a favorite flag.
 */
package com.solnezo.launcher

data class FolderData(
    val id: String,
    var name: String,
    val packageNames: MutableList<String>,
    var isFavorite: Boolean = false
)
