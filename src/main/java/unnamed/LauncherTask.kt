/*
 * Runnable whose kind byte picks one of three jobs, each of which casts target to a different
 * type. Kind 0 builds the launcher's app list, reconciles dummy entries, folders, favorites and
 * saved ordering, then hands the results to the loader on the UI thread. Kind 1 forwards flag to
 * an audio event dispatcher as the skip-silence setting. Any other kind switches the
 * remote-control indicator between connected and scanning states.
 */
package unnamed

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.palette.graphics.Palette.Builder as ColorPaletteBuilder
import androidx.palette.graphics.Target as PaletteTarget
import com.solnezo.launcher.AppInfo
import com.solnezo.launcher.MainActivity
import com.solnezo.launcher.R

/**
 * The meaning of flag depends on kind: for kind 0 it forces a fresh package manager query, for
 * kind 1 it is the skip-silence value, and for other kinds it means connected.
 */
class LauncherTask(@JvmField val target: Any?, @JvmField val flag: Boolean, @JvmField val kind: Byte) : Runnable {

    /**
     * Builds a remote-indicator task, because kind 2 falls into the else branch of run.
     */
    constructor(flag: Boolean, holder: ActivityHolder) : this(holder, flag, 2)

    override fun run() {
        when (kind.toInt()) {
            0 -> {
                val state = target as FolderIconLoader
                val repository = state.launcherPrefs
                val launcherActivity = state.activity
                
                try {
                    // A finishing activity ends the task at once, and no UI callback is posted.
                    if (launcherActivity.isFinishing) return
                    val pm = launcherActivity.packageManager
                    // A full query runs when flag is set or nothing is cached. Otherwise the
                    // cached folderApps are reused and only their saved categories are reapplied.
                    val rawApps = if (flag || state.folderApps.isEmpty()) {
                        val intentLauncher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        val intentTv = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                        val resultLauncher = pm.queryIntentActivities(intentLauncher, 0)
                        val resultTv = pm.queryIntentActivities(intentTv, 0)
                        
                        // Leanback entries come first, so they are kept when a package appears twice
                        (resultTv + resultLauncher)
                            .distinctBy { it.activityInfo.packageName }
                            .filterNot { it.activityInfo.packageName == launcherActivity.packageName }
                            .map { ri ->
                                val name = ri.loadLabel(pm)
                                val pkgName = ri.activityInfo.packageName
                                // -999 means no custom category has been saved for the package
                                val savedCat = launcherActivity.getLauncherPreferences()?.getInt("custom_category_$pkgName", -999) ?: -999
                                // For example, a saved value of 3 is used as is, while the -999
                                // default falls back to deriving the category from the system
                                // category, label and package.
                                val category = if (savedCat == -999) {
                                    AppCategoryResolver.resolve(ri.activityInfo.applicationInfo.category, name.toString(), pkgName)
                                } else savedCat
                                val isSystemApp = (ri.activityInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                                
                                val icon = ri.loadIcon(pm)
                                var banner = ri.activityInfo.loadBanner(pm)
                                // If the activity has no banner, the application-level banner is
                                // tried. Banner may still be null.
                                if (banner == null) banner = ri.activityInfo.applicationInfo.loadBanner(pm)
                                
                                // True when the package has any leanback entry, whichever entry
                                // distinctBy kept.
                                val isTVApp = resultTv.any { it.activityInfo.packageName == pkgName }
                                
                                AppInfo(
                                    label = name,
                                    packageName = pkgName,
                                    icon = icon,
                                    banner = banner,
                                    isTV = isTVApp,
                                    category = category,
                                    isSystemApp = isSystemApp
                                ).also { info ->
                                    try {
                                        // The colour comes from the banner when there is one,
                                        // otherwise from the icon. Vibrant is preferred, then
                                        // muted, then -1. Any failure leaves dominantColor
                                        // unchanged.
                                        val bitmap = MainActivity.drawableToBitmap(banner ?: icon)
                                        if (bitmap != null) {
                                            val paletteBuilder = ColorPaletteBuilder(bitmap)
                                            paletteBuilder.maximumColorCount(8)
                                            val palette = paletteBuilder.generate()
                                            val fallbackColor = palette.getColorForTarget(PaletteTarget.MUTED, -1)
                                            info.dominantColor = palette.getColorForTarget(PaletteTarget.VIBRANT, fallbackColor)
                                        }
                                    } catch (e: Exception) {}
                                }
                            }
                    } else {
                        state.folderApps.map { existing ->
                            val pkgString = existing.packageName.toString()
                            val mappedValue = launcherActivity.getLauncherPreferences()?.getInt("custom_category_$pkgString", -999) ?: -999
                            // On the cached path an app keeps its existing category unless a saved
                            // override exists.
                            existing.copy(category = if (mappedValue == -999) existing.category else mappedValue)
                        }
                    }

                    val processedApps = ArrayList(rawApps)
                    // Packages starting with com.dummy are removed here, and the next steps also
                    // remove them from favorites and folder membership.
                    processedApps.removeAll { it.packageName.toString().startsWith("com.dummy") }
                    
                    // isDirty records whether favorites or any folder changed, so both are saved
                    // together once.
                    var isDirty = false
                    if (state.favorites.isNotEmpty() && state.favorites.any { it.startsWith("com.dummy") }) {
                        state.favorites.removeAll { it.startsWith("com.dummy") }
                        isDirty = true
                    }
                    
                    val folders = repository.loadFolders()
                    for (f in folders) {
                        if (f.packageNames.any { it.startsWith("com.dummy") }) {
                            f.packageNames.removeAll { it.startsWith("com.dummy") }
                            isDirty = true
                        }
                    }
                    if (isDirty) { state.saveFavorites(); repository.saveFolders(folders) }

                    // The registry is cleared first so that deleted folders do not linger, then it
                    // is refilled by folder id.
                    FolderRegistry.folders.clear()
                    folders.forEach { FolderRegistry.folders[it.id] = it }
                    
                    // Each folder becomes a list entry whose package name is the folder id. Its
                    // collage icon is built from member packages looked up in processedApps.
                    val folderAppInfos = folders.map { f ->
                        AppInfo(f.name, f.id, state.buildCollageIcon(f.packageNames, processedApps), null, true, -1, true, f.id, false)
                    }

                    // Apps that belong to any folder are left off the top level. For example, with
                    // apps a, b, c and a folder holding a and b, the ordered list is c followed by
                    // the folder.
                    val assignedPkgs = folders.flatMap { it.packageNames }.toSet()
                    val unassignedApps = processedApps.filterNot { it.packageName.toString() in assignedPkgs }
                    
                    val orderedApps = ArrayList(unassignedApps + folderAppInfos)

                    // The set includes folder ids, so favorites that point to folders survive.
                    val pinnedPkgs = orderedApps.map { it.packageName.toString() }.toSet()
                    // Favorites are pruned on this thread, and only the save is posted to the UI
                    // thread.
                    if (state.favorites.isNotEmpty() && state.favorites.any { it !in pinnedPkgs }) {
                        state.favorites.retainAll { it in pinnedPkgs }
                        launcherActivity.runOnUiThread { state.saveFavorites() }
                    }

                    // The saved order is a comma-separated package list, and empty pieces are
                    // discarded.
                    val orders = (launcherActivity.getLauncherPreferences()?.getString("custom_app_order", "") ?: "")
                        .split(",").filter { it.isNotEmpty() }
                    // The sort is stable, and unlisted entries get Int.MAX_VALUE. For example, an
                    // order of "b,a" applied to [a, c, b] gives [b, a, c].
                    orderedApps.sortWith(compareBy { app: AppInfo ->
                        val index = orders.indexOf(app.packageName.toString())
                        if (index == -1) Int.MAX_VALUE else index
                    })

                    launcherActivity.runOnUiThread {
                        // processedApps still includes apps inside folders, while orderedApps
                        // holds only top-level entries.
                        state.onAppsLoaded(processedApps, orderedApps)
                    }
                } catch (e: Exception) {
                    // On any exception no list is delivered, and only the loading UI is closed
                    // down.
                    launcherActivity.runOnUiThread { state.hidePlaceholder(); state.finalizeLoadingUI() }
                }
            }
            1 -> { (target as AudioRendererEventListener.EventDispatcher).skipSilenceEnabledChanged(flag) }
            else -> {
                // Throws ClassCastException unless holder.activity is a MainActivity.
                val holder = target as ActivityHolder
                val activity = holder.activity as MainActivity
                // The connected state shows a full-opacity tinted icon and the connected panel.
                // The other state dims the icon to 0.6 and shows the scan panel instead.
                if (flag) {
                    activity.getRemoteStatusIcon().imageTintList = ColorStateList.valueOf(Color.parseColor("#00E676"))
                    activity.getRemoteStatusIcon().alpha = 1.0f
                    activity.findViewById<View>(R.id.remoteScanContainer)?.visibility = View.GONE
                    activity.findViewById<View>(R.id.remoteConnectedContainer)?.visibility = View.VISIBLE
                } else {
                    activity.getRemoteStatusIcon().imageTintList = ColorStateList.valueOf(Color.parseColor("#66FFFFFF"))
                    activity.getRemoteStatusIcon().alpha = 0.6f
                    activity.findViewById<View>(R.id.remoteScanContainer)?.visibility = View.VISIBLE
                    activity.findViewById<View>(R.id.remoteConnectedContainer)?.visibility = View.GONE
                }
            }
        }
    }
}
