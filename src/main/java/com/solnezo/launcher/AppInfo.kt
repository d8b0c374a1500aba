package com.solnezo.launcher

import android.graphics.drawable.Drawable

/**
 * One entry of the home screen: an installed app (from the launcher and leanback queries) or a
 * folder (packageName and folderId are then the folder id), or the "+" tile com.solnezo.add_app.
 * category uses the ApplicationInfo category numbers (-1 other), or 100 for network tools.
 */
data class AppInfo(
    val label: CharSequence,
    val packageName: CharSequence,
    val icon: Drawable?,
    val banner: Drawable?,
    val isTV: Boolean,
    val category: Int = -1,
    val isFolder: Boolean = false,
    val folderId: String? = null,
    val isSystemApp: Boolean = false
) {
    /** Colour taken from the banner or icon after loading; null until then. */
    var dominantColor: Int? = null
}
